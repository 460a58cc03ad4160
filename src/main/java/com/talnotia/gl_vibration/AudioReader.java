package com.talnotia.gl_vibration;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records mono 16-bit PCM from the microphone on a thread of its own, in blocks of blockSize
 * samples, and reports each block's level in decibels: 20 * log10 of its RMS amplitude in sample
 * units, so a full-scale block gives about 90 dB and silence gives -Infinity.
 */
public class AudioReader {
	public interface Listener {
		void onReadComplete(float dB);
		void onReadError(int error);
	}

	private volatile boolean m_running = false;
	private Thread m_thread = null;

	public void startReader(final int sampleRate, final int blockSize, final Listener listener) {
		m_running = true;
		m_thread = new Thread(new Runnable() {
			@Override
			public void run() {
				read_blocks(sampleRate, blockSize, listener);
			}
		}, "AudioReader");
		m_thread.start();
	}

	/**
	 * Waits for the thread, which releases the recorder as it ends. Harmless when nothing runs.
	 */
	public void stopReader() {
		m_running = false;
		if (m_thread != null) {
			try {
				m_thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			m_thread = null;
		}
	}

	private void read_blocks(int sampleRate, int blockSize, Listener listener) {
		int min_size = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min_size, blockSize * 2));
		try {
			if (record.getState() != AudioRecord.STATE_INITIALIZED) {
				listener.onReadError(AudioRecord.ERROR);
				return;
			}
			record.startRecording();
			if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
				listener.onReadError(AudioRecord.ERROR);
				return;
			}

			short[] buffer = new short[blockSize];
			while (m_running) {
				int count = record.read(buffer, 0, blockSize);
				if (count < 0) {
					listener.onReadError(count);
					return;
				}
				double sum = 0;
				for (int i = 0; i < count; ++i) {
					sum += buffer[i] * buffer[i];
				}
				listener.onReadComplete((float)(20 * Math.log10(Math.sqrt(sum / count))));
			}
			record.stop();
		} finally {
			record.release();
		}
	}
}
