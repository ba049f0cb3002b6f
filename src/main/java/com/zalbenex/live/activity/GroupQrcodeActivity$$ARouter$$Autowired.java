/*
 * Copies the "id" string extra of the launching intent into GroupQrcodeActivity.mId when ARouter
 * injects the activity. With no extras bundle, or no "id" key in it, mId keeps the value it
 * already had.
 */
package com.zalbenex.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupQrcodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupQrcodeActivity substitute = (GroupQrcodeActivity)target;
    substitute.mId = substitute.getIntent().getExtras() == null ? substitute.mId : substitute.getIntent().getExtras().getString("id", substitute.mId);
  }
}
