// Stand-in for the Bazaarvoice Android SDK (not served here): an accepted question, with the id
// the store gave it.
package com.bazaarvoice.bvandroidsdk;

public class QuestionSubmissionResponse {
    final String questionId;

    QuestionSubmissionResponse(String questionId) {
        this.questionId = questionId;
    }
}
