/*
 * Keeps fixed string values, mostly preference keys and contact details, behind static getters.
 * userChangeSetting is the only non-final field, and the static block sets it to its own name.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.data;

import androidx.annotation.Keep;

public final class AppConstantsKt {
  private static final String DEVELOPER_NAME = "Example+Studio";

  @Keep
  private static final String AGREED_WITH_TERMS_CONDITIONS = "agreed_with_terms";

  private static final String SUPPORT_EMAIL = "support@studio.example";

  private static final String PRIVACY_POLICY_URL = "https://studio.example/home";

  /**
   * ThemeViewHolder reads the chosen theme id as an int under this key.
   */
  private static final String SELECTED_THEME_KEY = "selected_theme";

  private static String userChangeSetting;

  public static final String getDeveloperName() {
    return DEVELOPER_NAME;
  }

  public static final String getAgreedWithTerms() {
    return AGREED_WITH_TERMS_CONDITIONS;
  }

  public static final String getSupportEmail() {
    return SUPPORT_EMAIL;
  }

  public static final String getUserChangeSetting() {
    return userChangeSetting;
  }

  public static final String getSelectedThemeKey() {
    return SELECTED_THEME_KEY;
  }

  public static final String getPrivacyPolicyUrl() {
    return PRIVACY_POLICY_URL;
  }

  static {
    // The value is assigned here rather than at its declaration, so it is not a compile-time
    // constant.
    userChangeSetting = "userChangeSetting";
  }
}
