package com.talnotia.gl_vibration;

import com.talnotia.gl_vibration.frame.MainMode;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: launches VibrationActi under Robolectric as its host does, with the device's
 * part played by Launch. Accelerometer samples ("x y z" in m/s², 100 a second) come from the file
 * that -Dsamples names; once per second of samples it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static final int ms_samples_per_second = 100;

	@Test
	public void run() throws Exception {
		Launch launch = new Launch().surface();
		MainMode main_mode = launch.main();

		int count = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("samples", "stubs/samples.txt")))) {
			if (line.startsWith("#") || line.trim().isEmpty())
				continue;
			String[] xyz = line.trim().split("\\s+");
			launch.sample(Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]));
			launch.frames(1, 1000 / ms_samples_per_second);
			if (++count % ms_samples_per_second == 0)
				System.out.printf("%3d s  value %.2f  min %.2f  avg %.2f  max %.2f  chart samples %d%n",
						count / ms_samples_per_second, main_mode.m_vib_value, main_mode.m_min,
						main_mode.m_avg, main_mode.m_max, main_mode.get_vib_value_history().size());
		}
	}
}
