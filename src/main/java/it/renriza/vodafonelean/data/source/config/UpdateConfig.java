/*
 * Immutable holder for the minVersionAndroid number and the update title and description, created
 * through its nested builder. Each builder setter returns the builder itself, so calls can be
 * chained before build(), and any field never set stays null.
 */
package it.renriza.vodafonelean.data.source.config;

public class UpdateConfig {

	final Integer minVersionAndroid;
	final String updateTitle;
	final String updateDescription;

	public UpdateConfig(UpdateConfigBuilder builder) {
		this.minVersionAndroid = builder.minVersionAndroid;
		this.updateTitle = builder.updateTitle;
		this.updateDescription = builder.updateDescription;
	}

	public Integer getMinVersionAndroid() {
		return minVersionAndroid;
	}

	public String getUpdateDescription() {
		return updateDescription;
	}

	public String getUpdateTitle() {
		return updateTitle;
	}

	public static class UpdateConfigBuilder {

		Integer minVersionAndroid;
		String updateTitle;
		String updateDescription;

		public UpdateConfigBuilder() {
		}

		/**
		 * Copies the builder's current values, so later setter calls on the same builder do not
		 * change an object already built.
		 */
		public UpdateConfig build() {
			return new UpdateConfig(this);
		}

		public UpdateConfigBuilder setMinVersionAndroid(Integer minVersionAndroid) {
			this.minVersionAndroid = minVersionAndroid;
			return this;
		}

		public UpdateConfigBuilder setUpdateDescription(String updateDescription) {
			this.updateDescription = updateDescription;
			return this;
		}

		public UpdateConfigBuilder setUpdateTitle(String updateTitle) {
			this.updateTitle = updateTitle;
			return this;
		}
	}
}
