/*
 * Lists six injection points, one per sticker activity. DaggerStickersComponent implements each by
 * handing the activity the component's single cached presenter, so screens injected through one
 * instance share it.
 */
package it.renriza.vodafonelean.stickers;

import it.renriza.vodafonelean.stickers.detail.StickerDetailActivity;
import it.renriza.vodafonelean.stickers.editoriale.StickerEditorialeActivity;
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList;
import it.renriza.vodafonelean.stickers.questionario.StickerQuestionarioActivity;
import it.renriza.vodafonelean.stickers.result.StickerAnswerResultActivity;
import it.renriza.vodafonelean.stickers.tutorial.StickersTutorialActivity;

public interface StickersComponent {

    /**
     * The implementation passes the activity to that screen's injector along with the presenter.
     */
    void injectQuestionario(StickerQuestionarioActivity stickerQuestionarioActivity);

    void injectTutorial(StickersTutorialActivity stickersTutorialActivity);

    void injectAnswerResult(StickerAnswerResultActivity stickerAnswerResultActivity);

    void injectLanding(ActivityStickerList activityStickerList);

    void injectDetail(StickerDetailActivity stickerDetailActivity);

    void injectEditoriale(StickerEditorialeActivity stickerEditorialeActivity);
}
