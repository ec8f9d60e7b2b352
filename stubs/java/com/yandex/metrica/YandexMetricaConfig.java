// Stand-in for AppMetrica's YandexMetricaConfig (com.yandex.android:mobmetricalib): the real library rejects the
// placeholder API key the app gives, and the analytics service behind it can't be had here. Holds the key.
package com.yandex.metrica;

public final class YandexMetricaConfig {
  public final String apiKey;

  private YandexMetricaConfig(String apiKey) {
    this.apiKey = apiKey;
  }

  public static Builder newConfigBuilder(String apiKey) {
    return new Builder(apiKey);
  }

  public static final class Builder {
    private final String apiKey;

    Builder(String apiKey) {
      this.apiKey = apiKey;
    }

    public YandexMetricaConfig build() {
      return new YandexMetricaConfig(apiKey);
    }
  }
}
