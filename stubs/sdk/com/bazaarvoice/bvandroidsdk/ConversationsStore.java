// Stand-in for the Bazaarvoice Android SDK (not served here): the in-memory content that takes the
// place of the vendor's servers: the shoppers' reviews written on the shop's web site (a few products
// of the catalogue stand-in have some), and the questions the app submits. A question accepted here
// is kept for every later request.
package com.bazaarvoice.bvandroidsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reviews are seeded per product id in the constructor and served in pages cut by offset and
 * limit, and an offset past the end gives an empty page that still reports the full total. A
 * question submission collects every failed check before throwing once with all of them; otherwise
 * it is stored under the next sequential id. A stored question makes a later one with the same
 * text a duplicate, with case and surrounding spaces ignored.
 */
final class ConversationsStore {
    private static final int MAX_LIMIT = 100;

    private final Map<String, List<Review>> reviews = new HashMap<>();
    private final Map<String, List<Question>> questions = new HashMap<>();
    private int lastQuestionId;

    ConversationsStore() {
        review("1003", 5, "Muy frescas", "Llegaron en buen estado y muy dulces.", "es_MX");
        review("1003", 4, "Buenas", "Algunas venían un poco maduras.", "es_MX");
        review("1003", 5, "Great berries", "Sweet and fresh, will buy again.", "en_US");
        review("3001", 5, "Excelente licuadora", "Muele el hielo sin problema.", "es_MX");
        review("3001", 3, "Hace ruido", "Funciona bien pero es ruidosa.", "es_MX");
        review("2001", 4, "Buena tela", "La talla M queda justa.", "es_MX");
    }

    private void review(String productId, int rating, String title, String text, String locale) {
        List<Review> list = reviews.get(productId);
        if (list == null) {
            list = new ArrayList<>();
            reviews.put(productId, list);
        }
        list.add(new Review(rating, title, text, locale));
    }

    synchronized ReviewResponse reviews(ReviewsRequest request) throws BazaarException {
        requireProduct(request.productId);
        if (request.limit < 1 || request.limit > MAX_LIMIT) {
            throw new BazaarException(ErrorCode.ERROR_PARAM_INVALID_LIMIT + ": limit must be 1 to " + MAX_LIMIT);
        }
        if (request.offset < 0) {
            throw new BazaarException(ErrorCode.ERROR_PARAM_INVALID_OFFSET + ": offset must not be negative");
        }
        List<Review> all = reviewsOf(request.productId);
        int from = Math.min(request.offset, all.size());
        int to = Math.min(from + request.limit, all.size());
        return new ReviewResponse(new ArrayList<>(all.subList(from, to)), all.size());
    }

    synchronized ProductDisplayPageResponse product(ProductDisplayPageRequest request) throws BazaarException {
        requireProduct(request.productId);
        ReviewStatistics statistics = request.statistics.contains(PDPContentType.Reviews)
                ? new ReviewStatistics(reviewsOf(request.productId)) : null;
        return new ProductDisplayPageResponse(Collections.singletonList(new Product(statistics)));
    }

    synchronized QuestionSubmissionResponse submit(QuestionSubmissionRequest request) throws ConversationsSubmissionException {
        List<Error> errors = new ArrayList<>();
        List<FieldError> fieldErrors = new ArrayList<>();
        if (!(request.authenticationProvider instanceof SiteAuthenticationProvider)
                || isBlank(((SiteAuthenticationProvider) request.authenticationProvider).token)) {
            errors.add(new Error(ErrorCode.ERROR_PARAM_MISSING_USER_ID, "A site authentication token is required"));
        }
        if (isBlank(request.productId)) {
            fieldErrors.add(new FieldError(SubmissionErrorCode.ERROR_PARAM_MISSING_SUBJECT_ID, "productid", "A product id is required"));
        }
        if (isBlank(request.questionSummary)) {
            fieldErrors.add(new FieldError(SubmissionErrorCode.ERROR_FORM_REQUIRED, "questionsummary", "The question is required"));
        } else if (isDuplicate(request)) {
            fieldErrors.add(new FieldError(SubmissionErrorCode.ERROR_FORM_DUPLICATE, "questionsummary", "This question was already asked"));
        }
        if (!request.userAnonymous && isBlank(request.userNickname)) {
            fieldErrors.add(new FieldError(SubmissionErrorCode.ERROR_FORM_REQUIRED_NICKNAME, "usernickname", "A nickname is required"));
        }
        if (request.sendEmailAlertWhenAnswered && isBlank(request.userEmail)) {
            fieldErrors.add(new FieldError(SubmissionErrorCode.ERROR_FORM_REQUIRED, "useremail", "An answer alert needs the user's e-mail"));
        }
        if (!request.agreedToTermsAndConditions) {
            fieldErrors.add(new FieldError(SubmissionErrorCode.ERROR_FORM_REQUIRES_TRUE, "agreedtotermsandconditions", "The terms must be accepted"));
        }
        if (!errors.isEmpty() || !fieldErrors.isEmpty()) {
            throw new ConversationsSubmissionException(errors, fieldErrors);
        }
        String id = String.valueOf(++lastQuestionId);
        questionsOf(request.productId).add(new Question(id, request.questionSummary.trim(),
                request.userAnonymous ? null : request.userNickname));
        return new QuestionSubmissionResponse(id);
    }

    private boolean isDuplicate(QuestionSubmissionRequest request) {
        String summary = request.questionSummary.trim().toLowerCase(Locale.ROOT);
        for (Question question : questionsOf(request.productId)) {
            if (question.summary.toLowerCase(Locale.ROOT).equals(summary)) {
                return true;
            }
        }
        return false;
    }

    private List<Review> reviewsOf(String productId) {
        List<Review> list = reviews.get(productId);
        return list == null ? Collections.<Review>emptyList() : list;
    }

    private List<Question> questionsOf(String productId) {
        List<Question> list = questions.get(productId);
        if (list == null) {
            list = new ArrayList<>();
            questions.put(productId, list);
        }
        return list;
    }

    private static void requireProduct(String productId) throws BazaarException {
        if (isBlank(productId)) {
            throw new BazaarException(ErrorCode.ERROR_PARAM_INVALID_FILTER_ATTRIBUTE + ": a product id is required");
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static final class Question {
        final String id;
        final String summary;
        final String userNickname;

        Question(String id, String summary, String userNickname) {
            this.id = id;
            this.summary = summary;
            this.userNickname = userNickname;
        }
    }
}
