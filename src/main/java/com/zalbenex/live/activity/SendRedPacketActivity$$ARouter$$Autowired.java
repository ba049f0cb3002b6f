/*
 * Fills SendRedPacketActivity's mId from the "chatId" string extra and mType from the "chatType"
 * int extra. Each field keeps its current value when its extra is absent. It also fetches
 * ARouter's SerializationService.
 */
package com.zalbenex.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendRedPacketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendRedPacketActivity substitute = (SendRedPacketActivity)target;
    substitute.mId = substitute.getIntent().getExtras() == null ? substitute.mId : substitute.getIntent().getExtras().getString("chatId", substitute.mId);
    substitute.mType = substitute.getIntent().getIntExtra("chatType", substitute.mType);
  }
}
