/*
 * Builds a request carrying a phone number, a sticker id and the chosen answers. The Kotlin pairs
 * it receives become QuestionAnswer objects, which Gson writes under the setQuestionList key.
 */
package it.renriza.vodafonelean.data.source.stickers.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class SetQuestionsRequest extends BaseRequestDTO {

    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("stickerId")
    private Integer stickerId;
    @SerializedName("setQuestionList")
    private List<QuestionAnswer> questionList;

    /**
     * Each pair is read as (questionId, answerId) in list order, so [(3,7),(5,2)] becomes
     * [{questionId:3,answerId:7},{questionId:5,answerId:2}]. An empty list gives an empty array,
     * and a null list throws NullPointerException.
     */
    public SetQuestionsRequest(String phoneNumber, Integer stickerId, List<Pair<Integer, Integer>> questions) {
        questionList = new ArrayList<>();
        this.phoneNumber = phoneNumber;
        this.stickerId = stickerId;
        for (Pair<Integer, Integer> pair : questions) {
            questionList.add(createQuestionAnswer(pair.getFirst(), pair.getSecond()));
        }
    }

    public QuestionAnswer createQuestionAnswer(Integer questionId, Integer answerId) {
        return new QuestionAnswer(questionId, answerId);
    }

    public class QuestionAnswer {
        @SerializedName("questionId")
        private Integer questionId;
        @SerializedName("answerId")
        private Integer answerId;

        public QuestionAnswer(Integer questionId, Integer answerId) {
            this.questionId = questionId;
            this.answerId = answerId;
        }

    }
}
