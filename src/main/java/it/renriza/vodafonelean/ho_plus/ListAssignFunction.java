/*
 * RxJava Function that takes the incoming list and the VoucherDetails given at construction and
 * passes both to HoScapPresenterImpl.withVoucherDetails. It then emits that same VoucherDetails
 * object.
 */
package it.renriza.vodafonelean.ho_plus;

import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.source.faq.VoucherDetails;

import java.util.List;

public final class ListAssignFunction implements Function {
  public final VoucherDetails source;

  public ListAssignFunction(VoucherDetails source) {
    this.source = source;
  }

  @Override
  public final Object apply(Object list) {
    VoucherDetails __result = source;
    HoScapPresenterImpl.withVoucherDetails(__result, (List) list);
    return __result;
  }
}
