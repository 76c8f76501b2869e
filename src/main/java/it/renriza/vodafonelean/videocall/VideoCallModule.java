package it.renriza.vodafonelean.videocall;

/**
 * Builds the presenter of the video call screen it is given.
 */
public class VideoCallModule {

    private final VideoCallContract.VideoCallView view;

    public VideoCallModule(VideoCallContract.VideoCallView view) {
        this.view = view;
    }

    VideoCallContract.VideoCallPresenter providePresenter() {
        return new VideoCallPresenterImpl(view);
    }
}
