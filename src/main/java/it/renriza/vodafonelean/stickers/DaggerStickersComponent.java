/*
 * Builds the sticker screens' dependency graph from a StickersModule and a DataComponent, and
 * injects one StickersPresenter into each of six sticker activities. The builder checks both
 * inputs. The constructor then wires a provider that pulls the customer data source from the
 * DataComponent, and that provider feeds a presenter factory whose result is cached. So every
 * activity injected through the same component instance receives the same presenter. Each public
 * inject method forwards to a private helper, which hands the activity and the presenter to that
 * screen's injector.
 */
package it.renriza.vodafonelean.stickers;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.stickers.detail.StickerDetailActivity;
import it.renriza.vodafonelean.stickers.detail.StickerDetailInjector;
import it.renriza.vodafonelean.stickers.editoriale.StickerEditorialeActivity;
import it.renriza.vodafonelean.stickers.editoriale.StickerEditorialeInjector;
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList;
import it.renriza.vodafonelean.stickers.landing.StickerListInjector;
import it.renriza.vodafonelean.stickers.questionario.StickerQuestionarioActivity;
import it.renriza.vodafonelean.stickers.questionario.StickerQuestionarioInjector;
import it.renriza.vodafonelean.stickers.result.StickerAnswerResultActivity;
import it.renriza.vodafonelean.stickers.result.StickerAnswerResultInjector;
import it.renriza.vodafonelean.stickers.tutorial.StickersTutorialActivity;
import it.renriza.vodafonelean.stickers.tutorial.StickersTutorialInjector;

import javax.inject.Provider;

public final class DaggerStickersComponent implements StickersComponent {

  /**
   * Cached by DoubleCheck: the first get() builds the presenter and later calls return that same
   * object.
   */
  private Provider<StickersPresenter> presenterProvider;

  /**
   * Queried only when the cached presenter is first built.
   */
  private Provider<CustomerDataSource> dataSourceProvider;

  private DaggerStickersComponent(StickersModule stickersModuleParam, DataComponent dataSourceComponentParam) {

    initialize(stickersModuleParam, dataSourceComponentParam);

  }

  /**
   * Callers must set both the module and the data component before calling build().
   */
  public static DaggerStickersComponentBuilder builder() {
    return new DaggerStickersComponentBuilder();
  }

  private void initialize(final StickersModule stickersModuleParam,
      final DataComponent dataSourceComponentParam) {

    // Must be created before the presenter provider below, which captures this reference; swapping
    // the two lines would hand the factory a null provider.
    this.dataSourceProvider = new DataSourceProvider(dataSourceComponentParam);

    // DoubleCheck wraps the factory, so StickersPresenterFactory.get(), and with it
    // StickersModule.createPresenter, runs at most once per component.
    this.presenterProvider = DoubleCheck.provider(StickersPresenterFactory.create(stickersModuleParam, dataSourceProvider));

  }

  @Override
  public void injectQuestionario(StickerQuestionarioActivity activity) {

    injectStickerQuestionarioActivity(activity);
  }

  @Override
  public void injectTutorial(StickersTutorialActivity activity) {

    injectStickersTutorialActivity(activity);
  }

  @Override
  public void injectAnswerResult(StickerAnswerResultActivity activity) {

    injectStickerAnswerResultActivity(activity);
  }

  @Override
  public void injectLanding(ActivityStickerList activity) {

    injectActivityStickerList(activity);
  }

  @Override
  public void injectDetail(StickerDetailActivity activity) {

    injectStickerDetailActivity(activity);
  }

  @Override
  public void injectEditoriale(StickerEditorialeActivity activity) {

    injectStickerEditorialeActivity(activity);
  }

  private ActivityStickerList injectActivityStickerList(ActivityStickerList instance) {

    // The first injection through this component creates the presenter. For example, opening the
    // list and then the detail screen passes the same instance to both injectors.
    StickerListInjector.inject(instance, presenterProvider.get());

    return instance;
  }

  private StickerAnswerResultActivity injectStickerAnswerResultActivity(StickerAnswerResultActivity instance) {

    StickerAnswerResultInjector.inject(instance, presenterProvider.get());

    return instance;
  }

  private StickerDetailActivity injectStickerDetailActivity(StickerDetailActivity instance) {

    StickerDetailInjector.inject(instance, presenterProvider.get());

    return instance;
  }

  private StickerEditorialeActivity injectStickerEditorialeActivity(StickerEditorialeActivity instance) {

    StickerEditorialeInjector.inject(instance, presenterProvider.get());

    return instance;
  }

  private StickerQuestionarioActivity injectStickerQuestionarioActivity(StickerQuestionarioActivity instance) {

    StickerQuestionarioInjector.inject(instance, presenterProvider.get());

    return instance;
  }

  private StickersTutorialActivity injectStickersTutorialActivity(StickersTutorialActivity instance) {

    StickersTutorialInjector.inject(instance, presenterProvider.get());

    return instance;
  }

  public static final class DaggerStickersComponentBuilder {

    private StickersModule stickersModule;

    private DataComponent dataSourceComponent;

    private DaggerStickersComponentBuilder() {
    }

    public StickersComponent build() {

      // Throws IllegalStateException naming the missing type if stickersModule(...) was never
      // called; the next line does the same for the data component.
      Preconditions.checkBuilderRequirement(stickersModule, StickersModule.class);

      Preconditions.checkBuilderRequirement(dataSourceComponent, DataComponent.class);

      return new DaggerStickersComponent(stickersModule, dataSourceComponent);
    }

    public DaggerStickersComponentBuilder stickersModule(StickersModule stickersModule) {

      // Null is rejected here with a NullPointerException, so build() can only fail for a value
      // that was never set.
      Preconditions.checkNotNull(stickersModule);
      this.stickersModule = stickersModule;

      return this;
    }

    public DaggerStickersComponentBuilder dataSourceComponent(
        DataComponent dataSourceComponent) {

      Preconditions.checkNotNull(dataSourceComponent);
      this.dataSourceComponent = dataSourceComponent;

      return this;
    }
  }

  /**
   * Adapts the DataComponent to a Provider so the presenter factory can ask for the data source
   * lazily.
   */
  private static class DataSourceProvider implements Provider<CustomerDataSource> {

    private final DataComponent dataSourceComponent;

    DataSourceProvider(DataComponent dataSourceComponent) {

      this.dataSourceComponent = dataSourceComponent;

    }

    @Override
    public CustomerDataSource get() {

      CustomerDataSource dataSource = dataSourceComponent.getCustomerRepository();
      // Turns a null repository into a NullPointerException at lookup time, rather than a later
      // failure inside the presenter.
      Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable component method");
      return dataSource;
    }
  }
}
