/*
 * Copies the "position" int extra from the activity's launching intent into its position field,
 * and keeps the field's current value when the extra is absent. inject must run after the activity
 * has its intent.
 */
package com.belvelor.xingkong.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FifteenDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FifteenDetailActivity substitute = (FifteenDetailActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
