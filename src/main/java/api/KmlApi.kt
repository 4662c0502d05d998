package api

/** Service of the KML export Retrofit (NetClient.getKmlRetrofit); the KML link itself comes from ApiService.getKml. */
interface KmlApi
