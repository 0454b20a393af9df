// Stand-in for the Bazaarvoice Android SDK (not served here): a question about a product.
package com.bazaarvoice.bvandroidsdk;

public class QuestionSubmissionRequest {
    final Action action;
    final String productId;
    final AuthenticationProvider authenticationProvider;
    final String questionSummary;
    final boolean userAnonymous;
    final boolean sendEmailAlertWhenAnswered;
    final boolean agreedToTermsAndConditions;
    final String userNickname;
    final String userEmail;

    private QuestionSubmissionRequest(Builder builder) {
        action = builder.action;
        productId = builder.productId;
        authenticationProvider = builder.authenticationProvider;
        questionSummary = builder.questionSummary;
        userAnonymous = builder.userAnonymous;
        sendEmailAlertWhenAnswered = builder.sendEmailAlertWhenAnswered;
        agreedToTermsAndConditions = builder.agreedToTermsAndConditions;
        userNickname = builder.userNickname;
        userEmail = builder.userEmail;
    }

    public static class Builder {
        private final Action action;
        private final String productId;
        private AuthenticationProvider authenticationProvider;
        private String questionSummary;
        private boolean userAnonymous;
        private boolean sendEmailAlertWhenAnswered;
        private boolean agreedToTermsAndConditions;
        private String userNickname;
        private String userEmail;

        public Builder(Action action, String productId) {
            this.action = action;
            this.productId = productId;
        }

        public Builder authenticationProvider(AuthenticationProvider authenticationProvider) {
            this.authenticationProvider = authenticationProvider;
            return this;
        }

        public Builder questionSummary(String questionSummary) {
            this.questionSummary = questionSummary;
            return this;
        }

        public Builder isUserAnonymous(boolean userAnonymous) {
            this.userAnonymous = userAnonymous;
            return this;
        }

        public Builder sendEmailAlertWhenAnswered(boolean sendEmailAlertWhenAnswered) {
            this.sendEmailAlertWhenAnswered = sendEmailAlertWhenAnswered;
            return this;
        }

        public Builder agreedToTermsAndConditions(boolean agreedToTermsAndConditions) {
            this.agreedToTermsAndConditions = agreedToTermsAndConditions;
            return this;
        }

        public Builder userNickname(String userNickname) {
            this.userNickname = userNickname;
            return this;
        }

        public Builder userEmail(String userEmail) {
            this.userEmail = userEmail;
            return this;
        }

        public QuestionSubmissionRequest build() {
            return new QuestionSubmissionRequest(this);
        }
    }
}
