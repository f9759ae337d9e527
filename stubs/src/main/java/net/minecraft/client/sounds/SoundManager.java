// Stand-in of the host: the sound engine, which remembers what it played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

public class SoundManager {

	public final List<SoundEvent> played = new ArrayList<>();

	public void play(SimpleSoundInstance sound) {
		played.add(sound.sound());
	}
}
