/*
 * Stand-in for the ad SDK's sign-up screen (com.hq.adsdk.maindafa), a sign-in service that is not
 * rebuilt here: the same plain screen as HqLoginWebActivity, showing its own name.
 */
package com.hq.adsdk.maindafa;

public class HqRegisterWebActivity extends HqLoginWebActivity {
}
