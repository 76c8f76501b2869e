/*
 * Splash presenter contract: the Lifecycle2 callbacks plus handling of an incoming push message.
 */
package it.renriza.vodafonelean.splash

import it.renriza.vodafonelean.base.Lifecycle2
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO

interface SplashPresenter : Lifecycle2 {
    fun handlePushNotification(message: BasePushDTO?)
}
