package com.zenlalix.colonialarms.client;

import com.zenlalix.colonialarms.ArmsConfig;
import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.GuardGuns;

import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7919;
import net.minecraft.server.MinecraftServer;

/**
 * The in-game toggles. The guard row only exists when
 * {@link GuardGuns#ACTIVE} is set.
 *
 * <p>A toggle stores the default used for new worlds and, when a
 * single-player world is running, sets that world's game rule on the
 * server thread.
 */
public class ArmsSettingsScreen extends class_437 {

	private static final int WIDTH = 310;
	private static final int ROW = 24;

	private final class_437 parent;

	/** The value and key of the last click, shown for that key instead of
	 *  asking the server, which may not have applied it yet. */
	private Boolean pending;
	/**
	 * Only one key is held. A click on another toggle replaces it, and that earlier key goes back
	 * to reading the world or the default.
	 */
	private String pendingKey;

	public ArmsSettingsScreen(class_437 parent) {
		super(class_2561.method_43471("colonialarms.config.title"));
		this.parent = parent;
	}

	private int rows() {
		// The row count decides where the note and the Done button go.
		return GuardGuns.ACTIVE ? 3 : 2;
	}

	private int top() {
		return this.field_22790 / 2 - 60;
	}

	@Override
	protected void method_25426() {
		// This centres the 310-wide rows.
		int x = this.field_22789 / 2 - 155;
		int y = top();

		this.method_37063(toggle(ColonialArms.CANNONBALLS_BREAK_BLOCKS, "cannonballs_break_blocks", x, y));
		this.method_37063(toggle(ColonialArms.MOBS_CARRY_GUNS, "mobs_carry_guns", x, y + ROW));
		if (GuardGuns.ACTIVE) {
			this.method_37063(toggle(ColonialArms.GUARDS_CARRY_GUNS, "guards_carry_guns", x, y + ROW * 2));
		}

		// The button sits 52 below the last row, clear of the note drawn 4 below it.
		this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
				.method_46434(this.field_22789 / 2 - 75, y + ROW * rows() + 52, 150, 20)
				.method_46431());
	}

	private class_4185 toggle(class_1928.class_4313<class_1928.class_4310> rule, String key, int x, int y) {
		return class_4185.method_46430(label(key, shown(rule, key)), button -> {
					// The value is flipped from what is shown, so quick repeated clicks build on
					// the pending value rather than on a world rule that may not be updated yet.
					boolean next = !shown(rule, key);

					// The default for worlds made from now on.
					ArmsConfig.store(key, next);

					// The running world, set on the server thread.
					MinecraftServer server = this.field_22787.method_1576();
					// With no integrated server, as in multiplayer or on the title screen, only
					// the stored default changes.
					if (server != null) server.execute(() ->
							server.method_3767().method_20746(rule).method_20758(next, server));

					this.pending = next;
					this.pendingKey = key;
					button.method_25355(label(key, next));
				})
				.method_46434(x, y, WIDTH, 20)
				.method_46436(class_7919.method_47407(class_2561.method_43471("colonialarms.config." + key + ".tooltip")))
				.method_46431();
	}

	/** The last click's value for this key, else the running world's rule,
	 *  else the stored default for new worlds. */
	private boolean shown(class_1928.class_4313<class_1928.class_4310> rule, String key) {
		if (key.equals(this.pendingKey) && this.pending != null) {
			return this.pending;
		}

		// The client may be unset, and then the stored default is used.
		MinecraftServer server = this.field_22787 == null ? null : this.field_22787.method_1576();
		return server != null ? server.method_3767().method_8355(rule) : ArmsConfig.newWorld(key);
	}

	private static class_2561 label(String key, boolean on) {
		return class_5244.method_32700(class_2561.method_43471("colonialarms.config." + key),
				class_5244.method_36134(on));
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);

		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, top() - 20, 0xFFFFFFFF);
		graphics.method_65179(this.field_22793, class_2561.method_43471("colonialarms.config.note"),
				this.field_22789 / 2 - 155, top() + ROW * rows() + 4, WIDTH, 0xFFA0A0A0);
	}

	@Override
	public void method_25419() {
		// Closing returns to the screen that opened this one.
		this.field_22787.method_1507(this.parent);
	}
}
