/*
 * Copies the "uid" intent extra into a MySpaceActivity's mUid when ARouter injects into it, and
 * keeps the field's current value if the extra is absent.
 */
package com.zalbenex.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySpaceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MySpaceActivity substitute = (MySpaceActivity)target;
    substitute.mUid = substitute.getIntent().getIntExtra("uid", substitute.mUid);
  }
}
