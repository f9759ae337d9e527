// Stand-in of the host: an example session in the stand-in game, doing the game's, the server's and the player's part.
package example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ExampleSession {

	public static void main(String[] args) throws IOException {
		Path config = Path.of("config", "teldevia.json");
		Files.deleteIfExists(config);
		Minecraft game = new Minecraft();
		game.joinLevel();
		LivingEntity opponent = new LivingEntity(3, 64, 0);
		game.level.addEntity(opponent);

		System.out.println("The server puts the player's shield on a 100-tick cooldown.");
		game.player.getCooldowns().addCooldown(new ItemStack(Items.SHIELD), 100);
		for (int tick = 1; tick <= 120; tick++) {
			game.tick();
			if (tick == 20) {
				System.out.println("The player hits the opponent with an axe; the server plays the shield break there.");
				game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
				game.attack(opponent);
				game.level.playSeededSound(null, 3, 64, 0, SoundEvents.SHIELD_BREAK, SoundSource.PLAYERS, 1, 1, 0);
			}
			List<String> frame = game.frame();
			if (tick % 20 == 0) {
				print("Frame after tick " + tick, frame);
			}
		}
		game.getSoundManager().played.forEach(sound -> System.out.println("Sound played: " + sound.location().path()));

		System.out.println("The player binds the move-HUD key to M (77) and presses it.");
		KeyMapping.ALL.get("key.teldevia.move_hud").setKey(77);
		KeyMapping.click(77);
		game.tick();
		print("Frame of the drag screen", game.frame());
		System.out.println("The player drags the HUD from (6, 6) to (61, 34.5) and presses Esc.");
		Screen screen = game.gui.screen();
		screen.mouseClicked(new MouseButtonEvent(6, 6), false);
		screen.mouseDragged(new MouseButtonEvent(61, 34.5), 55, 28.5);
		screen.mouseReleased(new MouseButtonEvent(61, 34.5));
		screen.onClose();
		System.out.println(config + ":\n" + Files.readString(config));
	}

	private static void print(String title, List<String> frame) {
		System.out.println(title + (frame.isEmpty() ? ": nothing drawn" : ":"));
		frame.forEach(line -> System.out.println("  " + line));
	}
}
