/*
 * Serves as an RxJava map step: apply casts the emitted value to BaseResponse, passes it with the
 * captured response to BindPhoneModel.handleResponse, and emits the captured response.
 */
package com.dradetix.android.mvp.model;

import com.dradetix.android.mvp.model.entity.BaseResponse;

import io.reactivex.functions.Function;

public final class BindPhoneResponseMapper implements Function {
  private final BaseResponse response;

  public BindPhoneResponseMapper(BaseResponse response) {
    this.response = response;
  }

  @Override
  public final Object apply(Object value) throws Exception {
    BaseResponse response = this.response;
    BindPhoneModel.handleResponse(response, (BaseResponse) value);
    return response;
  }
}
