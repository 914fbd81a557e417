// Stand-in for the Baidu ad SDK's landing-page settings, which are not served by the registry: the
// theme is accepted and nothing is shown.
package com.baidu.mobads;

public class AppActivity {
	public enum ActionBarColorTheme {
		ACTION_BAR_RED_THEME
	}

	public static void setActionBarColorTheme(ActionBarColorTheme theme) {
	}
}
