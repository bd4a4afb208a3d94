// Stand-in for Bukkit's FireworkEffect: nothing is rendered here, so the builder keeps no looks.
package org.bukkit;

public final class FireworkEffect {
	public enum Type {
		BALL
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		public Builder flicker(boolean flicker) {
			return this;
		}

		public Builder trail(boolean trail) {
			return this;
		}

		public Builder with(Type type) {
			return this;
		}

		public Builder withFade(Color color) {
			return this;
		}

		public Builder withColor(Color color) {
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect();
		}
	}
}
