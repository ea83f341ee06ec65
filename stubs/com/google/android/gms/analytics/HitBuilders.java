/*
 * Hits are plain maps keyed t, cd plus index, ec, ea, el and ev, which the tests read directly.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's hit builders (not rebuilt): a hit is a map of parameters.
 */
public final class HitBuilders {
	public static class HitBuilder<T extends HitBuilder<T>> {
		protected final Map<String, String> hit = new HashMap<String, String>();

		@SuppressWarnings("unchecked")
		public T setCustomDimension(int index, String value) {
			hit.put("cd" + index, value);
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
		public ScreenViewBuilder() {
			hit.put("t", "screenview");
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder(String category, String action) {
			hit.put("t", "event");
			hit.put("ec", category);
			hit.put("ea", action);
		}

		public EventBuilder setLabel(String label) {
			hit.put("el", label);
			return this;
		}

		public EventBuilder setValue(long value) {
			hit.put("ev", Long.toString(value));
			return this;
		}
	}
}
