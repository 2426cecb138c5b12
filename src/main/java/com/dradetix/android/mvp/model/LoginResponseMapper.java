/*
 * Serves as an RxJava map step: apply casts the incoming value to BaseResponse, hands it with the
 * captured response to LoginModel.handleResponse, and emits the captured response.
 */
package com.dradetix.android.mvp.model;

import com.dradetix.android.mvp.model.entity.BaseResponse;

import io.reactivex.functions.Function;

public final class LoginResponseMapper implements Function {
  private final BaseResponse response;

  public LoginResponseMapper(BaseResponse response) {
    this.response = response;
  }

  @Override
  public final Object apply(Object value) throws Exception {
    BaseResponse response = this.response;
    LoginModel.handleResponse(response, (BaseResponse) value);
    return response;
  }
}
