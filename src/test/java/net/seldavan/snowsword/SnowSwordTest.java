/*
 * Runs each behaviour of the mod against the game classes after ModLoader.load has registered the
 * items once for the whole class. Helpers build ServerPlayers with a chosen health, optionally
 * with the snow sword in an armour slot, and count swords in the main item slots. Most tests pair
 * a protected player, either listed in PlayerList or holding the sword, with a control built the
 * same way, so the difference in asserted state is the mod's effect. PlayerList, DieEntity, the
 * antiClear flag and the Minecraft instance are static, so what one test sets stays visible to
 * later ones.
 */
package net.seldavan.snowsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import host.ModLoader;
import net.seldavan.snowsword.init.SnowSwordModItems;
import net.seldavan.snowsword.item.SnowSwordItem;
import net.seldavan.snowsword.util.DieEntity;
import net.seldavan.snowsword.util.ItemStack.ReItemStack;
import net.seldavan.snowsword.util.PlayerHelper;
import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job of the mod, run through the classes as the agent wove them.
 */
class SnowSwordTest {
	/**
	 * One shared client for all tests; they set its player, screen and camera entity, and only the
	 * player is reset afterwards.
	 */
	private static final Minecraft MINECRAFT = Minecraft.m_91087_();

	@BeforeAll
	static void start() throws ReflectiveOperationException {
		// Must run before any test, because SNOW_SWORD.get() needs the registry filled; ModLoader
		// constructs SnowSwordMod and then posts registration on the bus.
		ModLoader.load(SnowSwordMod.class);
	}

	private static GameProfile profile() {
		// A fresh random UUID for each profile keeps one test's PlayerList and DieEntity entries
		// from matching players of other tests, since neither set has a way to remove entries.
		return new GameProfile(UUID.randomUUID());
	}

	private static ServerPlayer player(float health) {
		ServerPlayer player = new ServerPlayer(new ServerLevel(), profile());
		// Set after construction, overriding the 20 that LivingEntity takes from the max-health
		// default.
		player.health = health;
		return player;
	}

	private static ServerPlayer swordHolder(float health) {
		ServerPlayer player = player(health);
		// The sword goes in armour slot 0, and swords() counts only the 36 item slots, so a holder
		// starts with zero counted swords.
		player.m_150109_().armor.set(0, new ItemStack(SnowSwordModItems.SNOW_SWORD.get()));
		return player;
	}

	private static long swords(Player player) {
		// Counts stacks, not items: a single stack holding several swords still counts as 1.
		return player.m_150109_().items.stream().filter(stack -> stack.getItem() == SnowSwordModItems.SNOW_SWORD.get()).count();
	}

	@Test
	void startRegistersTheSnowSword() {
		assertEquals("snow_sword:snow_sword", ForgeRegistries.ITEMS.getKey(SnowSwordModItems.SNOW_SWORD.get()));
		assertTrue(SnowSwordModItems.SNOW_SWORD.get() instanceof SnowSwordItem);
	}

	@Test
	void swordKeepsItsHolderAlive() {
		ServerPlayer holder = swordHolder(3);
		// In the plain stub, kill sets removalReason to KILLED and die sets dead; the assertions
		// expect neither, and health raised from 3 to 20.
		holder.kill();
		holder.die(new DamageSource());
		assertEquals(20F, holder.m_21223_());
		assertTrue(holder.m_6084_());
		assertNull(holder.removalReason);
		assertFalse(holder.dead);

		// Control with the same health and no sword: health stays 3, and kill makes m_6084_ false
		// because removalReason becomes KILLED.
		ServerPlayer other = player(3);
		assertEquals(3F, other.m_21223_());
		other.kill();
		assertFalse(other.m_6084_());
	}

	@Test
	void antiClearGivesOneSwordOnlyWhileOn() {
		ServerPlayer player = player(20);
		// With antiClear off, a tick adds no sword.
		player.m_8119_();
		assertEquals(0, swords(player));
		SnowSwordItem.antiClear = true;
		try {
			player.m_8119_();
			// Two ticks while on must still leave exactly one sword, so a player who already holds
			// one is not given another.
			player.m_8119_();
			assertEquals(1, swords(player));
		} finally {
			// Reset in finally because the flag is static and would otherwise stay on for later
			// tests whenever an assertion fails.
			SnowSwordItem.antiClear = false;
		}
	}

	@Test
	void listedPlayerIsHealedOnTick() {
		ServerPlayer listed = player(3);
		// Hurt time 5 lets the tick below show a reset to 0; the unlisted control's tick only
		// lowers it from 5 to 4.
		listed.f_20916_ = 5;
		PlayerList.addPlayer(listed);
		listed.kill();
		assertEquals(20F, listed.m_21223_());
		assertTrue(listed.m_6084_());
		assertEquals(20F, new LocalPlayer(new ClientLevel(), new GameProfile(listed.getUUID())).m_21223_());
		listed.m_8119_();
		assertEquals(20F, listed.health);
		assertEquals(0, listed.f_20916_);
		// One sword in the item slots, then every death, removal and inventory-emptying call the
		// stub offers; the player must end alive, not removed, with deathTime 0 and still one
		// sword.
		listed.m_150109_().add(new ItemStack(SnowSwordModItems.SNOW_SWORD.get()));
		listed.die(new DamageSource());
		listed.tickDeath();
		listed.handleEntityEvent((byte) 3);
		listed.m_21153_(0);
		listed.m_150109_().dropAll();
		listed.m_150109_().clearContent();
		assertFalse(listed.m_21224_());
		assertNull(listed.removalReason);
		assertFalse(listed.dead);
		assertEquals(0, listed.deathTime);
		assertEquals(1, swords(listed));

		ServerPlayer unlisted = player(3);
		unlisted.f_20916_ = 5;
		// The stub tick lowers hurt time from 5 to 4 and leaves health 3 as it is.
		unlisted.m_8119_();
		assertEquals(3F, unlisted.health);
		assertEquals(4, unlisted.f_20916_);
	}

	@Test
	void listedServerPlayerIsInvulnerable() {
		DamageSource source = new DamageSource();
		ServerPlayer listed = player(20);
		PlayerList.addPlayer(listed);
		assertTrue(listed.isInvulnerableTo(source));
		// The stub hurt would return false for a source the player is invulnerable to; here it is
		// expected to return true while health stays 20.
		assertTrue(listed.m_6469_(source, 5));
		assertEquals(20F, listed.health);
		assertTrue(listed.isRespawnForced());

		ServerPlayer unlisted = player(20);
		assertFalse(unlisted.isInvulnerableTo(source));
		assertFalse(unlisted.isRespawnForced());
		// After kill, removalReason is set, which the stub Entity treats as invulnerable, so hurt
		// returns false for the unlisted player too.
		unlisted.kill();
		assertFalse(unlisted.m_6469_(source, 5));
	}

	/**
	 * leftHeight starts at 39 and must end at 49, a rise of 10; the usual expected x of 69 is 320
	 * / 2 - 91, and the y of 201 is 240 - 39.
	 */
	private static GuiGraphics renderHealth(Player player) {
		MINECRAFT.setCameraEntity(player);
		ForgeGui gui = new ForgeGui(MINECRAFT);
		gui.leftHeight = 39;
		GuiGraphics graphics = new GuiGraphics();
		gui.renderHealth(320, 240, graphics);
		assertEquals(49, gui.leftHeight);
		return graphics;
	}

	private static void assertHearts(int y, int health, GuiGraphics graphics) {
		assertEquals(69, graphics.heartsX);
		assertEquals(y, graphics.heartsY);
		assertEquals(health, graphics.heartsHealth);
	}

	@Test
	void healthBarShowsProtectedPlayersFull() {
		ServerPlayer listed = player(3);
		PlayerList.addPlayer(listed);
		// The listed player and the sword holder both have health 3 but are expected to show 20;
		// only the unprotected player's 7.5 shows as 8, rounded up.
		assertHearts(2, 20, renderHealth(listed));
		assertHearts(201, 20, renderHealth(swordHolder(3)));
		assertHearts(201, 8, renderHealth(player(7.5F)));
	}

	@Test
	void screensAndClientRunWithAndWithoutPlayer() {
		Screen title = new Screen() {
		};
		assertTrue(PlayerHelper.isNotAllowGui(new DeathScreen()));
		assertFalse(PlayerHelper.isNotAllowGui(title));
		// instanceof is false for null, so a missing screen is never treated as the death screen.
		assertFalse(PlayerHelper.isNotAllowGui(null));
		assertFalse(PlayerList.hasPlayer(null));

		LocalPlayer listed = new LocalPlayer(new ClientLevel(), profile());
		PlayerList.addPlayer(listed);
		// Runs once with no client player and once with a listed one; the death screen must be
		// drawn only in the null case.
		for (LocalPlayer player : new LocalPlayer[] { null, listed }) {
			MINECRAFT.f_91074_ = player;
			MINECRAFT.f_91080_ = new DeathScreen();
			MINECRAFT.setCameraEntity(player);
			GuiGraphics titleGraphics = new GuiGraphics();
			title.render(titleGraphics, 0, 0, 0);
			assertTrue(titleGraphics.screenDrawn);
			GuiGraphics deathGraphics = new GuiGraphics();
			MINECRAFT.f_91080_.render(deathGraphics, 0, 0, 0);
			assertEquals(player == null, deathGraphics.screenDrawn);
			// Renders a frame with the level drawn, so the hurt-bob path runs with a null player
			// too.
			new GameRenderer(MINECRAFT).render(0, 0, true);
			ClientLevel level = new ClientLevel();
			Entity other = player(20);
			level.addEntity(other.getId(), other);
			level.removeEntity(other.getId(), Entity.RemovalReason.DISCARDED);
			// An unlisted entity removed from the client level gets DISCARDED, which
			// ClientLevel.removeEntity passes on.
			assertEquals(Entity.RemovalReason.DISCARDED, other.removalReason);
			if (player != null) {
				level.addEntity(player.getId(), player);
				level.removeEntity(player.getId(), Entity.RemovalReason.DISCARDED);
				// The stub ClientLevel drops the entry on removal, yet the listed player is
				// expected to still be found by id.
				assertSame(player, level.m_6815_(player.getId()));
			}
		}
		// Only the player is cleared; the death screen and camera keep the last loop's values.
		MINECRAFT.f_91074_ = null;
	}

	@Test
	void markedEntitiesAreKnown() {
		Entity marked = player(20);
		Entity unmarked = player(20);
		DieEntity.addEntity(marked);
		assertTrue(DieEntity.hasPlayer(marked));
		assertFalse(DieEntity.hasPlayer(unmarked));
		assertFalse(DieEntity.hasPlayer(null));
		EntityTickList ticking = new EntityTickList();
		ticking.add(marked);
		ticking.add(unmarked);
		// The marked entity must be kept out of the tick list, while the unmarked one is added
		// normally.
		assertFalse(ticking.contains(marked));
		assertTrue(ticking.contains(unmarked));
	}

	@Test
	void reItemStackIsAlwaysOneSnowSword() {
		ReItemStack stack = new ReItemStack();
		// Even after its count is set to 0, the stack must still hold one snow sword and not read
		// as empty.
		stack.m_41764_(0);
		assertSame(SnowSwordModItems.SNOW_SWORD.get(), stack.item());
		assertEquals(1, stack.m_41613_());
		assertFalse(stack.m_41619_());
		// A copy must return the shared FUCK_ITEM_STACK constant instead of a new stack.
		assertSame(ReItemStack.FUCK_ITEM_STACK, stack.m_41777_());
		// The name reads as the bare translation key, because a translatable Component here
		// returns its key.
		assertEquals("item.snow_sword.snow_sword", stack.Component().getString());
	}
}
