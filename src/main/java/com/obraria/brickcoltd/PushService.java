/*
 * Subclass of JPush's JCommonService that adds nothing, so all behavior is inherited.
 */
package com.obraria.brickcoltd;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
