/*
 * Gives the mod menu the settings screen, built with the screen it was opened from as parent.
 */
package com.zenlalix.colonialarms.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ArmsModMenu implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return ArmsSettingsScreen::new;
	}
}
