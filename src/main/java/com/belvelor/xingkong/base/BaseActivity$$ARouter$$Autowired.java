/*
 * Copies the launch intent's "cityId" extra into a BaseActivity when ARouter injects it, after
 * fetching the router's SerializationService.
 */
package com.belvelor.xingkong.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    BaseActivity substitute = (BaseActivity)target;
    // The field's own value is the default, so a missing extra leaves it unchanged.
    substitute.cityId = substitute.getIntent().getIntExtra("cityId", substitute.cityId);

  }
}
