/*
 * Immutable echo question made of an id, its text and an optional answer moment.
 */
package moment.model;

import androidx.annotation.NonNull;

/**
 * 声波问题对象
 *
 */
public class EchoQuestionInfo {
    /** 声波问题ID */
    @NonNull
    private final String questionId;

    /** 声波问题内容 */
    @NonNull
    private final String question;

    /** 我的声波动态，可能为空 */
    private final MomentInfo answerInfo;

    public EchoQuestionInfo(@NonNull String questionId, @NonNull String question) {
        // Builds a question that has no answer moment.
        this(questionId,question,null);
    }


    public MomentInfo getAnswerInfo() {
        return answerInfo;
    }

    @NonNull
    public String getQuestion() {
        // @NonNull is not enforced at runtime, so a null field is mapped to "" here. getQuestionId
        // does the same.
        return null == question ? "" : question;
    }

    @NonNull
    public String getQuestionId() {
        return null == questionId ? "" : questionId;
    }

    public EchoQuestionInfo(@NonNull String questionId, @NonNull String question, MomentInfo answerInfo) {
        this.questionId = questionId;
        this.question = question;
        this.answerInfo = answerInfo;
    }
}
