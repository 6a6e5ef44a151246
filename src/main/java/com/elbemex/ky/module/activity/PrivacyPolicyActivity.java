package com.elbemex.ky.module.activity;

/**
 * Privacy policy link of RegisterFragment: the same page as ProtocolActivity.
 */
public class PrivacyPolicyActivity extends ProtocolActivity {
}
