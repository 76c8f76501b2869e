/*
 * Holds a questionnaire response parsed by Gson: a list of questions, each with its own list of
 * possible answers, on top of whatever BaseResponseDTO carries. Gson fills the fields by
 * reflection from the JSON keys named in @SerializedName. The types expose getters only, so no
 * shown code sets these values.
 */
package it.renriza.vodafonelean.data.source.stickers.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.stickers.questionario.model.StickerQuestionTipology;

import java.io.Serializable;
import java.util.List;

public class GetStickerQuestionResponseDTO extends BaseResponseDTO implements Serializable {

    /**
     * Null when the JSON has no questionList key, so callers should check it before iterating.
     */
    @SerializedName("questionList")
    private List<StickerQuestionDetailed> questionList;

    public List<StickerQuestionDetailed> getQuestionList() {
        return questionList;
    }

    public class StickerAnswerDetail implements Serializable{
        @SerializedName("answer")
        private String answer;
        @SerializedName("answerId")
        private Integer answerId;

        public String getAnswer() {
            return answer;
        }

        public Integer getAnswerId() {
            return answerId;
        }
    }

    public class StickerQuestionDetailed implements Serializable{
        @SerializedName("answerList")
        private List<StickerAnswerDetail> answerList;
        @SerializedName("question")
        private String question;
        @SerializedName("questionId")
        private Integer questionId;
        @SerializedName("questionPriority")
        private Integer questionPriority;
        @SerializedName("questionTypology")
        private Integer questionTypology;
        /**
         * Gson turns the JSON value into a StickerQuestionTipology constant, and a value that
         * matches no constant leaves this null.
         */
        @SerializedName("responseType")
        private StickerQuestionTipology responseType;

        public List<StickerAnswerDetail> getAnswerList() {
            return answerList;
        }

        public String getQuestion() {
            return question;
        }

        public Integer getQuestionId() {
            return questionId;
        }

        public Integer getQuestionTypology() {
            return questionTypology;
        }

        public StickerQuestionTipology getResponseType() {
            return responseType;
        }
    }
}
