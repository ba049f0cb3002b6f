/*
 * Injected by ARouter when UserHomeActivity injects itself: it copies the "userId" and "hasChat"
 * intent extras into the activity's fields.
 */
package com.zalbenex.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserHomeActivity substitute = (UserHomeActivity)target;
    // Each getter falls back to the field's current value, so a missing extra leaves the field as
    // it was; for example, mUserId stays 0.
    substitute.mUserId = substitute.getIntent().getIntExtra("userId", substitute.mUserId);
    substitute.mHasChat = substitute.getIntent().getBooleanExtra("hasChat", substitute.mHasChat);
  }
}
