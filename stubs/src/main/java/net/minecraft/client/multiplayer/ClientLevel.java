// Stand-in of the host: the level on the client, holding its entities.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

	private final Map<Integer, Entity> entities = new HashMap<>();

	@Override
	public boolean isClientSide() {
		return true;
	}

	public void addEntity(Entity entity) {
		entities.put(entity.getId(), entity);
	}

	public void removeEntity(int id) {
		entities.remove(id);
	}

	public Entity getEntity(int id) {
		return entities.get(id);
	}

	/** A sound played in the level at a position, as the server has the client play it. */
	public void playSeededSound(Entity source, double x, double y, double z, Holder<SoundEvent> sound,
			SoundSource soundSource, float volume, float pitch, long seed) {
		Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound.value()));
	}
}
