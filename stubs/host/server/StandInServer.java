/*
 * Receives every HTTPS request on the MockWebServer front, which hands the chat websocket path to
 * chatSocket and relays the rest by OkHttp to the HttpServer, whose handle routes by path and
 * method under the instance lock and turns each HttpError into a JSON body of code and
 * errorMessage. Sign-in runs in order: a code, verify for a register token, then by-token or
 * profile/register for access and refresh tokens, which most api routes require. Chat state is
 * shared by the socket callbacks, the upload handler and the operator methods, all synchronised on
 * the server.
 */
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.Normalizer;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.Okio;

/**
 * Stands in for the app's backend, which can't be had: the api host (AuthApi, UserApi, BankApi,
 * MirPassApi under /api/v1/), the push host (NotificationsApi under [/pns]/api/v1/) and the chat
 * host (ChatFileApi and the chat websocket), all on one HTTPS port on 127.0.0.1 with a self-signed
 * certificate: OkHttp's MockWebServer is the front (TLS, HTTP/1.1, the websocket upgrade) and hands
 * every other request to the handlers here (a com.sun HttpServer on a loopback port of its own).
 * Its state lives in memory: it starts from data.json and changes only as the app acts (codes
 * sent and checked, tokens issued, refreshed and expired, profile, cards, favourites, prizes,
 * agreements, game points, Mir Pass cards, devices, notification statuses).
 *
 * <p>Start it before the Robolectric sandbox (JSSE must be initialised first): {@link #start()}
 * sets javax.net.ssl.trustStore to a store holding its certificate and the system property
 * "app.server" (read by the app's AppConfig) to its host:port. The SMS codes it sends are printed
 * and readable through {@link #lastCode(String)}.
 */
public final class StandInServer {
  private static final String API = "/api/v1/";
  private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
  private static final String PASS = "changeit";
  private static StandInServer running;

  private final HttpServer http;
  private final MockWebServer front = new MockWebServer();
  private final OkHttpClient back = new OkHttpClient();
  private final SSLContext serverContext;
  private final String certificatePem;
  private final String certificateSha256;
  private final PrivateKey cardKey;  // decrypts the card numbers the app encrypts with cards/cert
  private final Map<String, Object> data;
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
  private final SecureRandom random = new SecureRandom();
  private final byte[] jwtKey = new byte[32];
  private long accessTtlSeconds = Long.getLong("standin.accessTtlSeconds", 600);
  private final long refreshTtlSeconds = 30L * 24 * 3600;

  private final Map<String, CodeSession> codeSessions = new HashMap<>();
  private final Map<String, String> lastCodes = new HashMap<>();
  private String lastSent;
  private String lastSms;  // the whole text of the last SMS
  private final Map<String, User> users = new HashMap<>();
  private final Map<String, String> registerTokens = new HashMap<>();
  private final Map<String, User> signingUp = new HashMap<>();  // new phones: cards added before profile/register
  private final Map<String, Token> accessTokens = new HashMap<>();
  private final Map<String, Token> refreshTokens = new HashMap<>();
  private final Map<String, Map<String, Object>> devices = new HashMap<>();
  private final Map<String, String> chatSessions = new HashMap<>();

  private static final class CodeSession {
    String phone;
    String code;
    Map<String, Object> deviceInfo;
    int attemptsLeft = 3;
    String newPhoneOf;
  }

  private static final class Token {
    final String phone;
    final long expiresAt;
    Token(String phone, long expiresAt) { this.phone = phone; this.expiresAt = expiresAt; }
    boolean expired() { return System.currentTimeMillis() >= expiresAt; }
  }

  private static final class User {
    String id;
    String phone;
    Map<String, Object> profile;
    Map<String, Object> deviceInfo;
    final List<Map<String, Object>> cards = new ArrayList<>();
    final Set<String> favourites = new HashSet<>();
    final Map<String, String> agreements = new LinkedHashMap<>();
    final List<Map<String, Object>> prizes = new ArrayList<>();
    final List<Map<String, Object>> gameOperations = new ArrayList<>();
    final Set<String> boughtGamePrizes = new HashSet<>();
    final List<Map<String, Object>> mirPassCards = new ArrayList<>();
    final List<Map<String, Object>> cashbackOperations = new ArrayList<>();
    int gameBalance;
    int gameSpent;
  }

  private static final class HttpError extends RuntimeException {
    final int status;
    final String code;
    HttpError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
  }

  /** Starts the server once per JVM (on 127.0.0.1, a free port) and returns it. */
  public static synchronized StandInServer start() throws Exception {
    if (running == null) {
      running = new StandInServer(new File(System.getProperty("standin.dir", "target/stand-in")),
          new File(System.getProperty("standin.data", "stubs/host/server/data.json")));
    }
    return running;
  }

  @SuppressWarnings("unchecked")
  private StandInServer(File dir, File dataFile) throws Exception {
    dir.mkdirs();
    File ks = new File(dir, "server.p12"), crt = new File(dir, "server.crt"), ts = new File(dir, "trust.p12");
    if (!ks.exists() || !ts.exists()) {
      ks.delete();
      ts.delete();
      String keytool = System.getProperty("java.home") + "/bin/keytool";
      run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
          "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
          "-keystore", ks.getPath(), "-storepass", PASS, "-keypass", PASS);
      run(keytool, "-exportcert", "-rfc", "-alias", "standin", "-keystore", ks.getPath(), "-storepass", PASS,
          "-file", crt.getPath());
      run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", crt.getPath(), "-storetype", "PKCS12",
          "-keystore", ts.getPath(), "-storepass", PASS);
    }
    System.setProperty("javax.net.ssl.trustStore", ts.getAbsolutePath());
    System.setProperty("javax.net.ssl.trustStorePassword", PASS);
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    KeyStore k = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(ks)) { k.load(in, PASS.toCharArray()); }
    certificatePem = new String(Files.readAllBytes(crt.toPath()), StandardCharsets.UTF_8);
    cardKey = (PrivateKey) k.getKey("standin", PASS.toCharArray());
    certificateSha256 = colonHex(MessageDigest.getInstance("SHA-256").digest(k.getCertificate("standin").getEncoded()));
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    kmf.init(k, PASS.toCharArray());
    serverContext = SSLContext.getInstance("TLS", "SunJSSE");
    serverContext.init(kmf.getKeyManagers(), null, null);
    // JSSE's static tables must be set up without Conscrypt in front (Robolectric puts it first;
    // its EC parameters break JSSE's first initialisation), so it steps aside meanwhile.
    Provider[] providers = Security.getProviders();
    int conscrypt = -1;
    for (int i = 0; i < providers.length; i++) if (providers[i].getName().equals("Conscrypt")) conscrypt = i;
    if (conscrypt >= 0) Security.removeProvider("Conscrypt");
    try {
      serverContext.createSSLEngine();
    } finally {
      if (conscrypt >= 0) Security.insertProviderAt(providers[conscrypt], conscrypt + 1);
    }

    data = (Map<String, Object>) json.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
    random.nextBytes(jwtKey);
    for (Map<String, Object> m : list("users")) {  // users registered earlier, with their cards
      User u = newUser(str(m, "phone"));
      newProfile(u, m);
      for (Object pan : (List<Object>) m.get("cards")) newCard(u, String.valueOf(pan));
      u.cashbackOperations.addAll((List<Map<String, Object>>) m.getOrDefault("cashbackOperations", new ArrayList<>()));
      for (Map<String, Object> p : (List<Map<String, Object>>) m.getOrDefault("prizes", new ArrayList<>())) {
        Map<String, Object> prize = prize(u, byId("offers", str(p, "offerId")), (Map<String, Object>) map("prizeTemplates").get(str(p, "offerId")));
        prize.put("rewardingDateTime", p.get("rewardingDateTime"));
        u.prizes.add(prize);
      }
    }

    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stand-in-server");
      t.setDaemon(true);
      return t;
    }));
    http.createContext("/", this::handle);
    http.start();
    Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
    front.useHttps(serverContext.getSocketFactory(), false);
    front.setProtocols(List.of(Protocol.HTTP_1_1));
    front.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return "/client/client-ws/websocket".equals(request.getPath()) ? chatSocket(request) : forward(request);
      }
    });
    front.start(InetAddress.getByName("127.0.0.1"), 0);
    System.setProperty("app.server", address());
    System.out.println("[stand-in] serving https://" + address() + "/ from " + dataFile);
  }

  /** host:port of the server, the value of the app's "app.server" setting. */
  public String address() {
    return "127.0.0.1:" + front.getPort();
  }

  /** The last SMS code sent to this phone (as the app sent the number), or null. */
  public synchronized String lastCode(String phone) {
    return lastCodes.get(phone);
  }

  /** The last SMS code sent to any phone, or null. */
  public synchronized String lastCode() {
    return lastSent;
  }

  /** The whole text of the last SMS sent to any phone, or null. */
  public synchronized String lastSms() {
    return lastSms;
  }

  /** The web page this server holds at a path (data.json "pages"), as a browser would receive it, or null. */
  public synchronized String page(String path) {
    return (String) map("pages").get(path);
  }

  /** Ends the life of every access token issued so far, as if their lifetime had passed. */
  public synchronized void expireAccessTokens() {
    accessTokens.replaceAll((t, token) -> new Token(token.phone, 0));
  }

  public void stop() {
    http.stop(0);
  }

  // ---------------------------------------------------------------- dispatch

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getRawPath();
      if (path.startsWith("/pns/")) path = path.substring(4);
      Map<String, String> q = query(ex.getRequestURI().getRawQuery());
      String method = ex.getRequestMethod();
      Object result;
      synchronized (this) {
        if (path.startsWith(API)) {
          result = api(ex, method, path.substring(API.length()).split("/"), q);
        } else if (path.equals("/api/loadFile") && method.equals("POST")) {
          result = uploadFile(ex);
        } else if (path.equals("/cookie/setSession") && method.equals("POST")) {
          result = setChatSession(ex);
        } else if (method.equals("GET") && page(path) != null) {
          sendBytes(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
          return;
        } else if (path.startsWith("/api/fileDownload/") && method.equals("GET")) {
          byte[] file = chatFiles.get(URLDecoder.decode(path.substring(18), StandardCharsets.UTF_8));
          if (file == null) throw new HttpError(404, "NotFound", "Нет такого файла");
          sendBytes(ex, 200, "application/octet-stream", file);
          return;
        } else if (path.startsWith("/docs/") && method.equals("GET")) {
          sendBytes(ex, 200, "application/pdf", pdf(path.substring(6)));
          return;
        } else {
          throw new HttpError(404, "NotFound", "Нет такого адреса: " + path);
        }
      }
      send(ex, result == null ? 204 : 200, result);
    } catch (HttpError e) {
      Map<String, Object> error = new LinkedHashMap<>();
      error.put("code", e.code);
      error.put("errorMessage", e.getMessage());
      send(ex, e.status, error);
    } catch (Exception e) {
      e.printStackTrace();
      Map<String, Object> error = new LinkedHashMap<>();
      error.put("code", "InternalError");
      error.put("errorMessage", String.valueOf(e));
      send(ex, 500, error);
    }
  }

  private Object api(HttpExchange ex, String m, String[] p, Map<String, String> q) throws Exception {
    String route = m + " " + String.join("/", p);
    switch (route) {
      // AuthApi
      case "POST auth/new-verification-code": return newVerificationCode(ex);
      case "POST auth/verify": return verify(ex);
      case "POST auth/refresh-token": return refreshToken(ex);
      case "GET auth/policy": return policy(ex);
      case "GET cards/cert": return certificatePem;
      // UserApi
      case "POST auth/by-token": return byToken(ex);
      case "POST profile/register": return register(ex);
      case "POST cards": return addCard(ex, registeredOrSignedIn(ex));
      // NotificationsApi
      case "POST devices": return registerDevice(ex, null);
      case "GET notifications": return notifications(ex, q);
      case "GET notifications/count/unread": return unreadCount(ex);
      case "POST notifications/read": return readNotifications(ex);
      default: break;
    }
    if (p.length >= 2 && p[0].equals("devices")) return device(ex, m, p);
    if (p.length == 3 && p[0].equals("notifications") && p[2].equals("statuses") && m.equals("POST")) {
      return notificationStatus(ex, p[1]);
    }
    User u = signedIn(ex);
    switch (route) {
      case "POST auth/logout": return logout(ex, u);
      case "GET regions": return list("regions");
      case "GET regions/by-coordinates": return regionByCoordinates(q);
      case "POST profile/update-region": return updateRegion(ex, u);
      case "GET profile": return u.profile;
      case "POST profile/update": return updateProfile(ex, u, q);
      case "POST profile/change-phone/send-code": return sendPhoneChangeCode(ex, u);
      case "POST profile/change-phone/confirm-code": return confirmPhoneChange(ex, u);
      case "GET profile/cards": return u.cards;
      case "POST profile/cards": return addCard(ex, u);
      case "GET pinning": return Map.of("fingerprint", certificateSha256);
      case "GET profile/offers": return page(favouriteOffers(u, q.get("status")), q);
      case "GET profile/cashback-operations": return cashbackOperations(u, q);
      case "GET profile/prizes": return prizesPage(u, q);
      case "GET profile/cashback": return cashback(u);
      case "GET offers": return page(offers(u, q, null), q);
      case "GET offers/search": return page(offers(u, q, q.get("searchString")), q);
      case "GET offers/categories": return categories(q);
      case "GET banners": return banners(u);
      case "GET digest": return digest(u, q);
      case "GET shops": return shops(q);
      case "GET game": return game(u);
      case "GET game/operations": return page(u.gameOperations, q);
      case "GET game/tasks": return page(gameTasks(q), q);
      case "GET game/prizes": return page(gamePrizes(u, q), q);
      case "POST profile/agreements": return agreements(u, q.get("promoActionId"));
      case "GET profile/chat": return chatInfo(u);
      case "GET mir-pass/digest": return mirPassDigest(u);
      case "GET mir-pass/operations": return mirPassOperations(u);
      case "POST mir-pass/cards": return addMirPassCard(ex, u, q);
      default: break;
    }
    if (p.length == 3 && p[0].equals("profile") && p[1].equals("cards") && m.equals("DELETE")) return removeCard(ex, u, p[2]);
    if (p.length == 3 && p[0].equals("profile") && p[1].equals("offers")) return favourite(u, m, p[2]);
    if (p.length == 2 && p[0].equals("companies") && m.equals("GET")) return byId("companies", p[1]);
    if (p.length == 2 && p[0].equals("offers") && m.equals("GET")) return offer(u, byId("offers", p[1]));
    if (p.length == 3 && p[0].equals("offers") && p[2].equals("prizes") && m.equals("POST")) return receiveOfferPrize(u, p[1]);
    if (p.length == 3 && p[0].equals("offers") && p[2].equals("parent") && m.equals("GET")) return parentOffer(u, p[1]);
    if (p.length == 3 && p[0].equals("game") && p[1].equals("tasks") && m.equals("GET")) return gameTask(byId("gameTasks", p[2]));
    if (p.length == 3 && p[0].equals("game") && p[1].equals("prizes") && m.equals("GET")) return gamePrize(u, byId("gamePrizes", p[2]));
    if (p.length == 4 && p[0].equals("game") && p[1].equals("prizes") && p[3].equals("buy") && m.equals("POST")) return buyGamePrize(u, p[2]);
    throw new HttpError(404, "NotFound", "Нет такого метода: " + route);
  }

  // ---------------------------------------------------------------- auth

  @SuppressWarnings("unchecked")
  private Object newVerificationCode(HttpExchange ex) throws IOException {
    requireHeader(ex, "X-Integrity-Check");
    Map<String, Object> body = body(ex);
    String phone = str(body, "phone");
    if (phone == null || phone.replaceAll("\\D", "").length() < 10) throw new HttpError(400, "InvalidPhone", "Неверный номер телефона");
    CodeSession s = new CodeSession();
    s.phone = phone;
    s.deviceInfo = (Map<String, Object>) body.get("deviceInfo");
    s.code = sendCode(phone);
    String sessionData = str(body, "sessionData");
    if (sessionData == null || !codeSessions.containsKey(sessionData)) sessionData = UUID.randomUUID().toString();
    codeSessions.put(sessionData, s);
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("status", "CODE_SENT");
    r.put("sessionData", sessionData);
    r.put("secondsToNextAllowedRequest", 60);
    return r;
  }

  private String sendCode(String phone) {
    String code = String.format("%04d", random.nextInt(10000));
    lastCodes.put(phone, code);
    lastSent = code;
    lastSms = "Код для входа: " + code + ". Никому его не сообщайте.";
    System.out.println("[stand-in] SMS to " + phone + ": " + lastSms);
    return code;
  }

  private CodeSession checkCode(String sessionData, String code) {
    CodeSession s = codeSessions.get(sessionData);
    if (s == null) throw new HttpError(400, "SessionNotFound", "Запросите код ещё раз");
    if (!s.code.equals(code)) {
      if (--s.attemptsLeft <= 0) codeSessions.remove(sessionData);
      throw new HttpError(400, "InvalidCode", "Неверный код");
    }
    codeSessions.remove(sessionData);
    return s;
  }

  private Object verify(HttpExchange ex) throws IOException {
    requireHeader(ex, "signature");
    Map<String, Object> body = body(ex);
    CodeSession s = checkCode(str(body, "sessionData"), str(body, "verificationCode"));
    User u = users.get(s.phone);
    if (u != null) u.deviceInfo = s.deviceInfo;
    String token = UUID.randomUUID().toString();
    registerTokens.put(token, s.phone);
    pendingDevices.put(s.phone, s.deviceInfo);
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("clientExists", u != null);
    r.put("hasRegisteredCard", !(u != null ? u : signingUp.getOrDefault(s.phone, new User())).cards.isEmpty());  // a sign-up's card too
    r.put("token", token);
    return r;
  }

  private final Map<String, Map<String, Object>> pendingDevices = new HashMap<>();

  private Object byToken(HttpExchange ex) {
    String phone = registerTokens.get(bearer(ex));
    User u = phone == null ? null : users.get(phone);
    if (u == null) throw new HttpError(401, "Unauthorized", "Требуется авторизация");
    return issueTokens(u, new LinkedHashMap<>());
  }

  private Map<String, Object> issueTokens(User u, Map<String, Object> into) {
    long now = System.currentTimeMillis();
    String access = jwt(u, now + accessTtlSeconds * 1000);
    String refresh = UUID.randomUUID().toString();
    accessTokens.put(access, new Token(u.phone, now + accessTtlSeconds * 1000));
    refreshTokens.put(refresh, new Token(u.phone, now + refreshTtlSeconds * 1000));
    into.put("accessToken", access);
    into.put("refreshToken", refresh);
    return into;
  }

  private String jwt(User u, long expiresAt) {
    Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
    Map<String, Object> claims = new LinkedHashMap<>();
    claims.put("user_id", u.id);
    claims.put("phone", u.phone);
    claims.put("iat", System.currentTimeMillis() / 1000);
    claims.put("exp", expiresAt / 1000);
    claims.put("jti", UUID.randomUUID().toString());
    String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
        + b64.encodeToString(json.toJson(claims).getBytes(StandardCharsets.UTF_8));
    try {
      Mac mac = Mac.getInstance("HmacSHA256", "SunJCE");
      mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
      return unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private Object refreshToken(HttpExchange ex) throws Exception {
    String refresh = ex.getRequestHeaders().getFirst("X-Refresh-Token");
    Token t = refresh == null ? null : refreshTokens.get(refresh);
    if (t == null || t.expired()) throw new HttpError(401, "InvalidRefreshToken", "Сессия истекла, войдите снова");
    User u = users.get(t.phone);
    String signature = str(body(ex), "signature");
    if (signature == null || u.deviceInfo == null || !signedByDevice(u.deviceInfo, fingerprint(u.deviceInfo) + refresh, signature)) {
      throw new HttpError(401, "InvalidSignature", "Подпись устройства не подошла");
    }
    refreshTokens.remove(refresh);
    return issueTokens(u, new LinkedHashMap<>());
  }

  /** The app's device fingerprint: Base64(SHA-256(NFC(model name publicKey systemName systemVersion uuid))). */
  private static String fingerprint(Map<String, Object> d) throws Exception {
    String s = Normalizer.normalize("" + d.get("model") + d.get("name") + d.get("publicKey") + d.get("systemName")
        + d.get("systemVersion") + d.get("uuid"), Normalizer.Form.NFC);
    return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
  }

  /** publicKey = Base64(len(e) e len(m) m), lengths 4-byte big-endian; SHA256withRSA over NFC(text). */
  private static boolean signedByDevice(Map<String, Object> device, String text, String signature) throws Exception {
    ByteBuffer b = ByteBuffer.wrap(Base64.getDecoder().decode(String.valueOf(device.get("publicKey"))));
    byte[] e = new byte[b.getInt()];
    b.get(e);
    byte[] n = new byte[b.getInt()];
    b.get(n);
    PublicKey key = KeyFactory.getInstance("RSA", "SunRsaSign").generatePublic(new RSAPublicKeySpec(new BigInteger(n), new BigInteger(e)));
    Signature v = Signature.getInstance("SHA256withRSA", "SunRsaSign");
    v.initVerify(key);
    v.update(Normalizer.normalize(text, Normalizer.Form.NFC).getBytes(StandardCharsets.UTF_8));
    try {
      return v.verify(Base64.getDecoder().decode(signature));
    } catch (Exception bad) {
      return false;
    }
  }

  private Object policy(HttpExchange ex) {
    List<Object> r = new ArrayList<>();
    for (Map<String, Object> u : list("policy")) {
      Map<String, Object> c = new LinkedHashMap<>(u);
      c.put("url", "https://" + address() + u.get("url"));
      r.add(c);
    }
    return r;
  }

  private Object register(HttpExchange ex) throws IOException {
    String phone = registerTokens.get(bearer(ex));
    if (phone == null) throw new HttpError(401, "Unauthorized", "Требуется авторизация");
    requireHeader(ex, "card-id");
    String cardId = ex.getRequestHeaders().getFirst("card-id");
    User pending = signingUp.getOrDefault(phone, new User());
    Map<String, Object> card = pending.cards.stream().filter(c -> cardId.equals(c.get("id"))).findFirst()
        .orElseThrow(() -> new HttpError(400, "CardNotFound", "Карта не найдена"));
    Map<String, Object> body = body(ex);
    User u = users.containsKey(phone) ? users.get(phone) : newUser(phone);
    signingUp.remove(phone);
    u.cards.add(card);
    u.deviceInfo = pendingDevices.get(phone);
    newProfile(u, body);
    u.profile.put("cardProductIds", card.get("cardProductIds"));
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("profile", u.profile);
    return issueTokens(u, r);
  }

  private User registeredOrSignedIn(HttpExchange ex) {
    String phone = registerTokens.get(bearer(ex));
    if (phone != null && users.containsKey(phone)) return users.get(phone);
    if (phone != null) return signingUp.computeIfAbsent(phone, p -> new User());
    return signedIn(ex);
  }

  private User signedIn(HttpExchange ex) {
    String token = bearer(ex);
    Token t = token == null ? null : accessTokens.get(token);
    if (t == null || t.expired()) throw new HttpError(401, "Unauthorized", "Требуется авторизация");
    return users.get(t.phone);
  }

  private Object logout(HttpExchange ex, User u) {
    accessTokens.values().removeIf(t -> t.phone.equals(u.phone));
    refreshTokens.values().removeIf(t -> t.phone.equals(u.phone));
    return null;
  }

  // ---------------------------------------------------------------- profile

  private User newUser(String phone) {
    User u = new User();
    u.id = UUID.randomUUID().toString();
    u.phone = phone;
    u.gameBalance = intOf(map("game").get("balance"));
    u.gameOperations.addAll(list("gameOperations"));
    u.mirPassCards.addAll(list("mirPassCards"));
    users.put(phone, u);
    return u;
  }

  private void newProfile(User u, Map<String, Object> body) {
    Map<String, Object> profile = new LinkedHashMap<>();
    profile.put("id", u.id);
    profile.put("phone", u.phone);
    profile.put("region", region(intOf(data.get("defaultRegionId"))));
    profile.put("cardProductIds", new ArrayList<>());
    profile.put("birthDateChanged", false);
    u.profile = profile;
    applyProfile(u, body);
  }

  private void applyProfile(User u, Map<String, Object> body) {
    if (body.containsKey("name")) u.profile.put("name", body.get("name"));
    if (body.containsKey("email")) u.profile.put("email", body.get("email"));
    if (body.get("sex") != null) u.profile.put("sex", intOf(body.get("sex")));
    Object birthDate = body.get("birthDate");
    if (birthDate != null && !String.valueOf(birthDate).isEmpty()) {
      String date = String.valueOf(birthDate);
      // a day, not an instant: midnight UTC, which the app prints back as the same day in the device's zone
      u.profile.put("birthDate", date.contains("T") ? date : date + "T00:00:00.000Z");
    }
    u.profile.putIfAbsent("sex", 0);
    u.profile.putIfAbsent("birthDate", "1900-01-01T00:00:00.000Z");
  }

  private Object updateProfile(HttpExchange ex, User u, Map<String, String> q) throws IOException {
    Map<String, Object> body = body(ex);
    Object oldBirthDate = u.profile.get("birthDate");
    applyProfile(u, body);
    boolean changed = !String.valueOf(oldBirthDate).equals(String.valueOf(u.profile.get("birthDate")));
    // a confirmation marks the date as settled, whether it changes it or confirms the one stored
    if ("true".equals(q.get("confirmBirthDate")) || changed && oldBirthDate.toString().startsWith("1900")) {
      u.profile.put("birthDateChanged", true);
    } else if (changed) {
      u.profile.put("birthDate", oldBirthDate);
      throw new HttpError(400, "BirthDateChangeNotConfirmed", "Подтвердите изменение даты рождения");
    }
    return u.profile;
  }

  private Object updateRegion(HttpExchange ex, User u) throws IOException {
    u.profile.put("region", region(intOf(body(ex).get("regionId"))));
    return u.profile;
  }

  private Object sendPhoneChangeCode(HttpExchange ex, User u) throws IOException {
    String phone = str(body(ex), "phone");
    if (phone == null || users.containsKey(phone)) throw new HttpError(400, "PhoneUnavailable", "Этот номер уже занят");
    CodeSession s = new CodeSession();
    s.phone = phone;
    s.newPhoneOf = u.phone;
    s.code = sendCode(phone);
    String sessionData = UUID.randomUUID().toString();
    codeSessions.put(sessionData, s);
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("sessionData", sessionData);
    r.put("secondsToNextAllowedRequest", 60);
    return r;
  }

  private Object confirmPhoneChange(HttpExchange ex, User u) throws IOException {
    Map<String, Object> body = body(ex);
    CodeSession s = checkCode(str(body, "sessionData"), str(body, "verificationCode"));
    if (!u.phone.equals(s.newPhoneOf)) throw new HttpError(400, "SessionNotFound", "Запросите код ещё раз");
    users.remove(u.phone);
    String old = u.phone;
    u.phone = s.phone;
    users.put(u.phone, u);
    u.profile.put("phone", u.phone);
    accessTokens.replaceAll((k, t) -> t.phone.equals(old) ? new Token(s.phone, t.expiresAt) : t);
    refreshTokens.replaceAll((k, t) -> t.phone.equals(old) ? new Token(s.phone, t.expiresAt) : t);
    return u.profile;
  }

  // ---------------------------------------------------------------- cards

  private Object addCard(HttpExchange ex, User u) throws Exception {
    requireHeader(ex, "X-Integrity-Check");
    Map<String, Object> body = body(ex);
    if (str(body, "key") == null || str(body, "data") == null) throw new HttpError(400, "CardBindingError", "Не удалось привязать карту");
    String pan = cardNumber(str(body, "key"), str(body, "data"));
    if (!pan.matches("[236]\\d{15,18}") || !luhn(pan)) throw new HttpError(400, "CardBindingError", "Эта карта не может быть привязана");
    if (bank(pan) == null) throw new HttpError(400, "CardBindingError", "Карты этого банка не участвуют в программе");
    String maskedPan = pan.substring(0, 4) + "********" + pan.substring(pan.length() - 4);
    for (Map<String, Object> c : u.cards) {
      if (maskedPan.equals(c.get("maskedPAN"))) throw new HttpError(400, "cardIsAlreadyRegistered", "Карта уже привязана");
    }
    return newCard(u, maskedPan);
  }

  /** The app's EncryptedCardRequest: key = RSA(PKCS#1) of an AES key under cards/cert, data = IV(12) + AES/GCM of the number. */
  private String cardNumber(String key, String data) throws Exception {
    try {
      Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
      rsa.init(Cipher.DECRYPT_MODE, cardKey);
      byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(key)), sealed = Base64.getDecoder().decode(data);
      Cipher aes = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE");
      aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
      return new String(aes.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8).replaceAll("\\D", "");
    } catch (java.security.GeneralSecurityException | IllegalArgumentException unreadable) {
      throw new HttpError(400, "CardBindingError", "Не удалось привязать карту");
    }
  }

  /** The programme's bank that issues cards with this number's first digits (data.json "cardBanks"), or null. */
  private Map<String, Object> bank(String pan) {
    return list("cardBanks").stream().filter(b -> pan.startsWith(str(b, "bin"))).findFirst().orElse(null);
  }

  private static boolean luhn(String pan) {
    int sum = 0;
    for (int i = 0; i < pan.length(); i++) {
      int d = pan.charAt(pan.length() - 1 - i) - '0';
      sum += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
    }
    return sum % 10 == 0;
  }

  private Map<String, Object> newCard(User u, String maskedPan) {
    Map<String, Object> bank = bank(maskedPan);
    Map<String, Object> card = new LinkedHashMap<>();
    card.put("id", UUID.randomUUID().toString());
    card.put("maskedPAN", maskedPan);
    card.put("status", "Registered");
    card.put("bankName", bank.get("name"));
    card.put("bankId", bank.get("id"));
    card.put("cardProductIds", bank.getOrDefault("products", new ArrayList<>()));  // a Mir Supreme bank's cards: MIRSUPREME
    card.put("cardRegistrationDate", OffsetDateTime.now(ZoneOffset.ofHours(3)).format(ISO));
    card.put("cardPrograms", new ArrayList<>());
    u.cards.add(card);
    return card;
  }

  private Object removeCard(HttpExchange ex, User u, String id) {
    requireHeader(ex, "X-Integrity-Check");
    if (!u.cards.removeIf(c -> id.equals(c.get("id")))) throw new HttpError(404, "NotFound", "Карта не найдена");
    return null;
  }

  private Object cashback(User u) {
    BigDecimal sum = BigDecimal.ZERO;  // summed exactly, in the operations' decimals
    if (!u.cards.isEmpty()) for (Map<String, Object> o : u.cashbackOperations) sum = sum.add(new BigDecimal(String.valueOf(o.get("cashbackAmount"))));
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("cashbackAmount", sum.doubleValue());
    r.put("userHasCards", !u.cards.isEmpty());
    return r;
  }

  private Object cashbackOperations(User u, Map<String, String> q) {
    if (u.cards.isEmpty()) return new ArrayList<>();
    List<Map<String, Object>> r = u.cashbackOperations.stream()
        .filter(o -> inRange(String.valueOf(o.get("date")), q.get("dateFrom"), q.get("dateTo")))
        .sorted(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("date"))).reversed())
        .collect(Collectors.toList());
    return page(r, q).get("content");
  }

  // ---------------------------------------------------------------- offers

  private Map<String, Object> offer(User u, Map<String, Object> o) {
    Map<String, Object> r = new LinkedHashMap<>();
    String id = String.valueOf(o.get("id"));
    r.put("id", id);
    String agreed = u.agreements.get(id);
    r.put("agreement", agreed == null ? null : Map.of("promoActionId", id, "agreementDate", agreed));
    r.put("cashbackAmount", o.get("cashbackAmount"));
    r.put("category", byId("categories", String.valueOf(intOf(o.get("categoryId")))));
    r.put("company", byId("companies", String.valueOf(o.get("companyId"))));
    r.put("conditions", new ArrayList<>());
    r.put("name", o.get("name"));
    r.put("rules", o.get("rules"));
    r.put("startDate", o.get("startDate"));
    r.put("endDate", o.get("endDate"));
    r.put("suspends", new ArrayList<>());
    r.put("textConditions", o.get("textConditions"));
    r.put("specialConditionsType", o.get("specialConditionsType"));
    r.put("status", o.get("status"));
    r.put("daysToEnd", (int) Math.max(0, ChronoUnit.DAYS.between(OffsetDateTime.now(), OffsetDateTime.parse(String.valueOf(o.get("endDate")), ISO))));
    r.put("offerType", o.get("offerType"));
    r.put("favorite", u.favourites.contains(id));
    r.put("showParticipateInAction", Boolean.TRUE.equals(o.get("needsAgreement")));  // the offer asks for the agreement
    r.put("personal", Boolean.TRUE.equals(o.get("personal")));
    r.put("prizePromo", Boolean.TRUE.equals(o.get("prizePromo")));
    if (Boolean.TRUE.equals(o.get("prizePromo"))) {
      boolean received = u.prizes.stream().anyMatch(p -> id.equals(p.get("offerId")));
      Map<String, Object> prize = new LinkedHashMap<>();
      prize.put("prizeButtonEnabled", !received);
      prize.put("prizeButtonText", "Получить приз");
      prize.put("code", received ? "AllSeriesAlreadyYours" : null);
      r.put("prizeParameters", prize);
    }
    return r;
  }

  private List<Map<String, Object>> offers(User u, Map<String, String> q, String search) {
    int regionId = q.containsKey("regionId") ? Integer.parseInt(q.get("regionId")) : intOf(data.get("defaultRegionId"));
    List<Map<String, Object>> r = new ArrayList<>();
    for (Map<String, Object> o : list("offers")) {
      if (!ints(o.get("regionIds")).contains(regionId)) continue;
      if (q.containsKey("companyId") && !q.get("companyId").equals(o.get("companyId"))) continue;
      if (q.containsKey("categoryId") && !List.of(q.get("categoryId").split(",")).contains(String.valueOf(intOf(o.get("categoryId"))))) continue;
      if (q.containsKey("excludeOfferId") && q.get("excludeOfferId").equals(o.get("id"))) continue;
      if (q.containsKey("personal") && Boolean.parseBoolean(q.get("personal")) != Boolean.TRUE.equals(o.get("personal"))) continue;
      if (q.containsKey("offerType") && !q.get("offerType").equalsIgnoreCase(String.valueOf(o.get("offerType")))) continue;
      if (q.containsKey("specialConditionsType") && !q.get("specialConditionsType").equals(o.get("specialConditionsType"))) continue;
      if (q.containsKey("parentId") && !q.get("parentId").equals(o.get("parentId"))) continue;
      if (search != null && !String.valueOf(o.get("name")).toLowerCase().contains(search.toLowerCase())) continue;
      r.add(offer(u, o));
    }
    if ("Newest".equals(q.get("offerOrder"))) r.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("startDate"))).reversed());
    return r;
  }

  private List<Map<String, Object>> favouriteOffers(User u, String status) {
    List<Map<String, Object>> r = new ArrayList<>();
    for (Map<String, Object> o : list("offers")) {
      if (!u.favourites.contains(String.valueOf(o.get("id")))) continue;
      if (status != null && !status.equalsIgnoreCase(String.valueOf(o.get("status")))) continue;
      r.add(offer(u, o));
    }
    return r;
  }

  private Object favourite(User u, String method, String id) {
    byId("offers", id);
    boolean group = headsGroup(id);  // joining a group agrees to it
    if (method.equals("POST")) {
      u.favourites.add(id);
      if (group) u.agreements.putIfAbsent(id, OffsetDateTime.now(ZoneOffset.ofHours(3)).format(ISO));
    } else if (method.equals("DELETE")) {
      u.favourites.remove(id);
      if (group) u.agreements.remove(id);
    } else throw new HttpError(405, "MethodNotAllowed", method);
    return null;
  }

  private Object categories(Map<String, String> q) {
    int regionId = Integer.parseInt(q.getOrDefault("regionId", String.valueOf(intOf(data.get("defaultRegionId")))));
    Set<Integer> used = new HashSet<>();
    for (Map<String, Object> o : list("offers")) if (ints(o.get("regionIds")).contains(regionId)) used.add(intOf(o.get("categoryId")));
    List<Map<String, Object>> r = list("categories").stream().filter(c -> used.contains(intOf(c.get("id")))).collect(Collectors.toList());
    if ("name".equalsIgnoreCase(q.get("sort"))) r.sort(Comparator.comparing(c -> String.valueOf(c.get("name"))));
    else r.sort(Comparator.comparing(c -> intOf(c.get("rank"))));
    return r;
  }

  /** Whether other offers name this one as their group (parentId). */
  private boolean headsGroup(String id) {
    return list("offers").stream().anyMatch(o -> id.equals(o.get("parentId")));
  }

  private Object parentOffer(User u, String id) {  // the group the offer belongs to, or heads
    Object parentId = byId("offers", id).get("parentId");
    if (parentId == null && headsGroup(id)) parentId = id;
    if (parentId == null) return null;
    Map<String, Object> p = byId("offers", String.valueOf(parentId));
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("id", p.get("id"));
    r.put("name", p.get("name"));
    r.put("description", p.get("textConditions"));
    r.put("agreementDate", u.agreements.get(String.valueOf(p.get("id"))));
    r.put("status", p.get("status"));
    r.put("textConditions", p.get("textConditions"));
    r.put("rules", p.get("rules"));
    return r;
  }

  private Object agreements(User u, String promoId) {
    Map<String, Object> r = new LinkedHashMap<>();
    if (promoId != null) {
      byId("offers", promoId);
      u.agreements.putIfAbsent(promoId, OffsetDateTime.now(ZoneOffset.ofHours(3)).format(ISO));
      Map<String, Object> ui = new LinkedHashMap<>();
      ui.put("title", "Вы участвуете в акции");
      ui.put("description", "Оплачивайте покупки картой Мир и получайте кешбэк");
      Object parentId = byId("offers", promoId).get("parentId");
      if (parentId != null) {  // an offer of a group leads on to its group
        ui.put("linkText", "Все акции группы");
        ui.put("link", "mir://promo-group?parentPromoId=" + parentId);
      }
      r.put("uiMessage", ui);
    }
    r.put("promoActionIds", new ArrayList<>(u.agreements.keySet()));
    return r;
  }

  private Object receiveOfferPrize(User u, String offerId) {
    Map<String, Object> o = byId("offers", offerId);
    Map<String, Object> template = (Map<String, Object>) map("prizeTemplates").get(offerId);
    if (!Boolean.TRUE.equals(o.get("prizePromo")) || template == null) throw new HttpError(400, "RegistrationOutOfDate", "Приз по этой акции не выдаётся");
    if (u.prizes.stream().anyMatch(p -> offerId.equals(p.get("offerId")))) {
      throw new HttpError(400, "AllSeriesAlreadyYours", "Вы уже получили этот приз");
    }
    Map<String, Object> prize = prize(u, o, template);
    u.prizes.add(prize);
    return prize;
  }

  private Map<String, Object> prize(User u, Map<String, Object> o, Map<String, Object> template) {
    Map<String, Object> company = byId("companies", String.valueOf(o.get("companyId")));
    Map<String, Object> prize = new LinkedHashMap<>(template);
    prize.put("companyId", company.get("id"));
    prize.put("offerId", o.get("id"));
    prize.put("offerName", o.get("name"));
    prize.put("mobileLogo", company.get("avatarUrl"));
    prize.put("rewardingDateTime", OffsetDateTime.now(ZoneOffset.ofHours(3)).format(ISO));
    prize.put("code", "PRIZE-" + Integer.toString(random.nextInt(1 << 30), 36).toUpperCase());
    prize.put("active", true);
    return prize;
  }

  private Object prizesPage(User u, Map<String, String> q) {
    List<Map<String, Object>> r = u.prizes.stream()
        .filter(p -> inRange(String.valueOf(p.get("rewardingDateTime")), q.get("from"), q.get("to")))
        .sorted(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("rewardingDateTime"))).reversed())
        .collect(Collectors.toList());
    Map<String, Object> page = page(r, q);
    page.put("totalPrizes", u.prizes.size());
    return page;
  }

  private Object banners(User u) {
    List<Map<String, Object>> r = new ArrayList<>();
    boolean noBirthDate = String.valueOf(u.profile.get("birthDate")).startsWith("1900");
    for (Map<String, Object> b : list("banners")) {
      if (Boolean.TRUE.equals(b.get("forEmptyBirthDate")) && !noBirthDate) continue;
      Map<String, Object> c = new LinkedHashMap<>(b);
      c.remove("forEmptyBirthDate");
      r.add(c);
    }
    return r;
  }

  private Object digest(User u, Map<String, String> q) {
    int size = Integer.parseInt(q.getOrDefault("size", "5"));
    List<Map<String, Object>> all = offers(u, q, null);
    List<Map<String, Object>> newest = new ArrayList<>(all);
    newest.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("startDate"))).reversed());
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("newestOffers", offersDigest("Новые предложения", newest, size, q, "Newest"));
    r.put("priorityOffers", offersDigest("Популярное", all, size, q, "Default"));
    List<Map<String, Object>> personal = all.stream().filter(o -> Boolean.TRUE.equals(o.get("personal"))).collect(Collectors.toList());
    if (!personal.isEmpty()) r.put("privateOffers", offersDigest("Персональные предложения", personal, size, q, "Default"));
    return r;
  }

  private Map<String, Object> offersDigest(String title, List<Map<String, Object>> offers, int size, Map<String, String> q, String order) {
    Map<String, Object> d = new LinkedHashMap<>();
    d.put("title", title);
    Map<String, Object> query = new LinkedHashMap<>();
    query.put("regionId", Integer.parseInt(q.getOrDefault("regionId", String.valueOf(intOf(data.get("defaultRegionId"))))));
    query.put("offerOrder", order);
    d.put("query", query);
    d.put("content", offers.subList(0, Math.min(size, offers.size())));
    return d;
  }

  private Object shops(Map<String, String> q) {
    List<Map<String, Object>> r = new ArrayList<>();
    for (Map<String, Object> s : list("shops")) {
      if (q.containsKey("regionId") && intOf(s.get("regionId")) != Integer.parseInt(q.get("regionId"))) continue;
      if (q.containsKey("brandId") && !q.get("brandId").equals(s.get("brandId"))) continue;
      if (q.containsKey("shopGroupId") && !q.get("shopGroupId").equals(s.get("shopGroupId"))) continue;
      if (q.containsKey("promoId") && !((List<?>) s.get("promoIds")).contains(q.get("promoId"))) continue;
      Map<String, Object> c = new LinkedHashMap<>(s);
      c.remove("promoIds");
      r.add(c);
    }
    return page(r, q);
  }

  private Object regionByCoordinates(Map<String, String> q) {
    double lat = Double.parseDouble(q.get("latitude")), lon = Double.parseDouble(q.get("longitude"));
    return list("regions").stream().min(Comparator.comparing(r -> {
      Map<String, Object> c = (Map<String, Object>) r.get("coordinates");
      double dLat = ((Number) c.get("latitude")).doubleValue() - lat, dLon = ((Number) c.get("longitude")).doubleValue() - lon;
      return dLat * dLat + dLon * dLon;
    })).orElseThrow();
  }

  private Map<String, Object> region(int id) {
    for (Map<String, Object> r : list("regions")) if (intOf(r.get("regionId")) == id) return r;
    throw new HttpError(400, "RegionNotFound", "Регион не найден");
  }

  // ---------------------------------------------------------------- game

  private Object game(User u) {
    Map<String, Object> g = new LinkedHashMap<>(map("game"));
    g.put("balance", u.gameBalance);
    g.put("spentSum", u.gameSpent);
    return g;
  }

  private List<Map<String, Object>> gameTasks(Map<String, String> q) {
    List<Map<String, Object>> r = new ArrayList<>();
    for (Map<String, Object> t : list("gameTasks")) {
      if (q.containsKey("regionId") && !ints(t.get("regionIds")).contains(Integer.parseInt(q.get("regionId")))) continue;
      if (q.containsKey("status") && !q.get("status").equalsIgnoreCase(String.valueOf(t.get("status")))) continue;
      r.add(gameTask(t));
    }
    return r;
  }

  private Map<String, Object> gameTask(Map<String, Object> t) {
    Map<String, Object> r = new LinkedHashMap<>(t);
    r.remove("regionIds");
    r.put("company", byId("companies", String.valueOf(r.remove("companyId"))));
    return r;
  }

  private List<Map<String, Object>> gamePrizes(User u, Map<String, String> q) {
    List<Map<String, Object>> r = new ArrayList<>();
    for (Map<String, Object> p : list("gamePrizes")) {
      if (q.containsKey("regionId") && !ints(p.get("regionIds")).contains(Integer.parseInt(q.get("regionId")))) continue;
      if ("obtained".equalsIgnoreCase(q.get("type"))) {  // the user's bought prizes
        if (!u.boughtGamePrizes.contains(String.valueOf(p.get("id")))) continue;
      } else if (q.containsKey("type") && !q.get("type").equalsIgnoreCase(String.valueOf(p.get("type")))) continue;
      r.add(gamePrize(u, p));
    }
    return r;
  }

  private Map<String, Object> gamePrize(User u, Map<String, Object> p) {
    Map<String, Object> r = new LinkedHashMap<>(p);
    r.remove("regionIds");
    r.put("company", byId("companies", String.valueOf(r.remove("companyId"))));
    r.put("obtained", u.boughtGamePrizes.contains(String.valueOf(p.get("id"))));
    return r;
  }

  private Object buyGamePrize(User u, String id) {
    Map<String, Object> p = byId("gamePrizes", id);
    int price = intOf(p.get("price"));
    if (u.boughtGamePrizes.contains(id)) throw new HttpError(400, "AllSeriesAlreadyYours", "Вы уже получили этот приз");
    if (u.gameBalance < price) throw new HttpError(400, "NotEnoughPoints", "Недостаточно баллов");
    u.gameBalance -= price;
    u.gameSpent += price;
    u.boughtGamePrizes.add(id);
    Map<String, Object> op = new LinkedHashMap<>();
    op.put("operationType", "debit");
    op.put("offerType", "prize");
    op.put("amount", price);
    op.put("date", OffsetDateTime.now(ZoneOffset.ofHours(3)).format(ISO));
    op.put("title", p.get("reward"));
    u.gameOperations.add(0, op);
    Map<String, Object> template = new LinkedHashMap<>();
    template.put("name", p.get("reward"));
    template.put("definition", Map.of("title", String.valueOf(p.get("reward")), "description", String.valueOf(p.get("description"))));
    template.put("conditions", Map.of("title", "Условия", "description", "До " + p.get("endDate")));
    Map<String, Object> offerLike = new LinkedHashMap<>(p);
    offerLike.put("name", p.get("reward"));
    Map<String, Object> prize = prize(u, offerLike, template);
    u.prizes.add(prize);
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("prize", prize);
    r.put("balance", u.gameBalance);
    return r;
  }

  // ---------------------------------------------------------------- Mir Pass, chat

  private Object mirPassDigest(User u) {
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("active", u.mirPassCards.stream().filter(c -> "REGISTERED".equals(c.get("status"))).collect(Collectors.toList()));
    r.put("inactive", u.mirPassCards.stream().filter(c -> !"REGISTERED".equals(c.get("status"))).collect(Collectors.toList()));
    return r;
  }

  /** the visits of the user's own passes */
  private Object mirPassOperations(User u) {
    Set<Object> mpids = u.mirPassCards.stream().map(c -> c.get("mpid")).collect(Collectors.toSet());
    return list("mirPassOperations").stream().filter(o -> mpids.contains(o.get("mpid"))).collect(Collectors.toList());
  }

  private Object addMirPassCard(HttpExchange ex, User u, Map<String, String> q) throws IOException {
    if (!"true".equals(q.get("agreeToShareData"))) throw new HttpError(400, "AgreementRequired", "Нужно согласие на передачу данных");
    Map<String, Object> body = body(ex);
    String mpid = str(body, "mpid");
    if (mpid == null || str(body, "code") == null) throw new HttpError(400, "InvalidMirPass", "Проверьте номер Mir Pass");
    if (u.mirPassCards.stream().anyMatch(c -> mpid.equals(c.get("mpid")))) throw new HttpError(400, "MirPassExists", "Карта уже добавлена");
    Map<String, Object> c = new LinkedHashMap<>();
    c.put("mpid", mpid);
    c.put("bankName", null);
    c.put("firstName", body.get("firstName"));
    c.put("lastName", body.get("lastName"));
    c.put("qr", mpid + "-QR");
    c.put("passCount", 0);
    c.put("status", "REGISTERED");
    c.put("expirationDate", OffsetDateTime.now(ZoneOffset.ofHours(3)).plusYears(1).format(ISO));
    u.mirPassCards.add(c);
    return null;
  }

  private Object chatInfo(User u) {
    String token = jwt(u, System.currentTimeMillis() + refreshTtlSeconds * 1000);
    chatSessions.put(token, u.phone);
    return Map.of("token", token);
  }

  private Object setChatSession(HttpExchange ex) {
    String chatJwt = ex.getRequestHeaders().getFirst("Chat-JWT");
    if (chatJwt == null || !chatSessions.containsKey(chatJwt.replaceFirst("^Bearer ", ""))) throw new HttpError(401, "Unauthorized", "Нет сессии чата");
    String session = UUID.randomUUID().toString();
    chatSessions.put(session, chatSessions.get(chatJwt.replaceFirst("^Bearer ", "")));
    ex.getResponseHeaders().add("Set-Cookie", "Chat-Session-Jwt=" + session + "; Path=/; HttpOnly");
    return Map.of();  // 200: the app keeps the cookie of a 200 only
  }

  /** A file for the chat (multipart: chatId, token, file), kept for api/fileDownload under a name with the chat id. */
  private Object uploadFile(HttpExchange ex) throws IOException {
    String session = ex.getRequestHeaders().getFirst("Chat-Session-Jwt");
    if (session == null || !chatSessions.containsKey(session)) throw new HttpError(401, "Unauthorized", "Нет сессии чата");
    Chat chat = chat(chatSessions.get(session));
    Map<String, String> fields = new HashMap<>();
    byte[] file = null;
    String boundary = MediaType.get(ex.getRequestHeaders().getFirst("Content-Type")).parameter("boundary");
    try (MultipartReader parts = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())), boundary)) {
      for (MultipartReader.Part part; (part = parts.nextPart()) != null; ) {
        String disposition = String.valueOf(part.headers().get("Content-Disposition"));
        Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(disposition);
        Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition);
        if (fileName.find()) {
          fields.put("filename", fileName.group(1));
          file = part.body().readByteArray();
        } else if (name.find()) {
          fields.put(name.group(1), part.body().readUtf8());
        }
      }
    }
    if (!chat.id.equals(fields.get("chatId")) || !session.equals(fields.get("token"))) throw new HttpError(403, "Forbidden", "Чужой чат");
    if (file == null || file.length == 0) throw new HttpError(400, "EmptyFile", "Пустой файл");
    String name = chat.id + "_" + (chatFiles.size() + 1) + "_" + fields.get("filename");
    chatFiles.put(name, file);
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("success", true);
    r.put("answer", name);
    return r;
  }

  // ---------------------------------------------------------------- chat websocket

  private final Map<String, Chat> chats = new HashMap<>();
  private final Map<String, byte[]> chatFiles = new HashMap<>();
  private final Map<WebSocket, String> chatSockets = new HashMap<>();
  private boolean chatDown;
  private String lastChatPhone;
  private int chatCount;

  /** One user's chat with the support operators: its id (a new one once the operator has ended it) and its messages (MessagePayload). */
  private static final class Chat {
    String id;
    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    Chat(String id) { this.id = id; }
  }

  @SuppressWarnings("unchecked")
  private Chat chat(String phone) {
    return chats.computeIfAbsent(phone, p -> {
      Chat c = new Chat("chat" + ++chatCount);
      Map<String, Object> history = (Map<String, Object>) map("chat").get("history");
      for (Object m : (List<Object>) history.getOrDefault(p, List.of())) {
        Map<String, Object> h = (Map<String, Object>) m;
        payload(c, str(h, "creator"), "MESSAGE", str(h, "text"), str(h, "createdAt"));
      }
      return c;
    });
  }

  private Map<String, Object> payload(Chat c, String creator, String type, String text, String createdAt) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("id", c.messages.size() + 1);
    m.put("creator", creator);
    m.put("type", type);
    m.put("createdAt", createdAt != null ? createdAt : OffsetDateTime.now(ZoneOffset.ofHours(3)).format(ISO));
    m.put("text", text);
    m.put("chatId", c.id);
    if (creator.equals("OPERATOR")) m.put("operatorName", map("chat").get("operatorName"));
    m.put("last", true);
    if (!type.equals("TYPING")) {
      for (Map<String, Object> earlier : c.messages) earlier.put("last", false);
      c.messages.add(m);
    }
    return m;
  }

  /** The chat's history, as the socket sends it on connect: each message as stored (the user's files under the names their uploads answered). */
  private String chatInit(Chat c) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("command", "chatInit");
    m.put("success", true);
    m.put("chatId", c.id);
    m.put("messageId", c.messages.size());
    m.put("messages", c.messages);
    m.put("numOnlineOperators", map("chat").get("numOnlineOperators"));
    m.put("feedbackEnabled", map("chat").get("feedbackEnabled"));
    return json.toJson(m);
  }

  private String chatMessage(Chat c, Map<String, Object> payload) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("command", "chatMessage");
    m.put("success", true);
    m.put("messageId", payload.get("id"));
    m.put("chatId", c.id);
    m.put("chatMessage", payload);
    return json.toJson(m);
  }

  private MockResponse chatSocket(RecordedRequest request) {
    String phone;
    synchronized (this) {
      phone = chatSessions.get(String.valueOf(request.getHeader("Chat-Session-Jwt")));
      if (phone == null || chatDown) return new MockResponse().setResponseCode(phone == null ? 401 : 503);
      lastChatPhone = phone;
    }
    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
      @Override
      public void onOpen(WebSocket socket, Response response) {
        synchronized (StandInServer.this) {
          chatSockets.put(socket, phone);
          Chat c = chat(phone);  // one the operator ended: the next is a new chat, with an id of its own
          if (!c.messages.isEmpty() && "END".equals(c.messages.get(c.messages.size() - 1).get("type"))) c.id = "chat" + ++chatCount;
        }
        // the history comes a moment later, as from a chat server across a network: the app listens for
        // messages only once it has handled the socket's opening
        CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(() -> {
          synchronized (StandInServer.this) {
            if (chatSockets.containsKey(socket)) socket.send(chatInit(chat(phone)));
          }
        });
      }

      @Override
      @SuppressWarnings("unchecked")
      public void onMessage(WebSocket socket, String text) {
        synchronized (StandInServer.this) {
          Chat c = chat(phone);
          Map<String, Object> m;
          try {
            m = (Map<String, Object>) json.fromJson(text);
          } catch (IOException e) {
            socket.close(1003, "not JSON");
            return;
          }
          switch (String.valueOf(m.get("command"))) {
            case "chatMessage": {  // stored, then acknowledged with its id in the chat
              Map<String, Object> stored = payload(c, "CLIENT", "MESSAGE", str(m, "text"), null);
              stored.put("login", m.get("clientName"));
              Map<String, Object> ack = new LinkedHashMap<>();
              ack.put("command", "messageIsReceived");
              ack.put("success", c.id.equals(m.get("chatId")));
              ack.put("messageId", stored.get("id"));
              ack.put("clientMessageId", intOf(m.get("clientMessageId")));
              ack.put("chatId", c.id);
              socket.send(json.toJson(ack));
              break;
            }
            case "getMessages": break;  // the history went out on connect
            case "feedback": c.feedback.add(m); break;
            case "TimeOut": payload(c, "SYSTEM", "TIME_OUT", str(m, "text"), null); break;
            default: break;  // clientTyping: the operator's console would show it
          }
        }
      }

      @Override
      public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
      }

      @Override
      public void onClosed(WebSocket socket, int code, String reason) {
        synchronized (StandInServer.this) { chatSockets.remove(socket); }
      }

      @Override
      public void onFailure(WebSocket socket, Throwable t, Response response) {
        onClosed(socket, 1006, String.valueOf(t));
      }
    });
  }

  /** The operator writes in the chat last opened (typing shows only while the app is connected): stored and sent to it. */
  public synchronized void operator(String text, boolean typing) {
    operatorSends("OPERATOR", typing ? "TYPING" : "MESSAGE", text);
  }

  /** The operator closes the chat last opened: its END, which the app answers with a rating ("feedback", kept per user). */
  public synchronized void operatorEnds() {
    operatorSends("SYSTEM", "END", null);
  }

  private void operatorSends(String creator, String type, String text) {
    if (lastChatPhone == null) throw new IllegalStateException("no chat opened yet");
    Chat c = chat(lastChatPhone);
    String message = chatMessage(c, payload(c, creator, type, text, null));
    chatSockets.forEach((socket, phone) -> { if (phone.equals(lastChatPhone)) socket.send(message); });
  }

  /** Takes the chat socket down (open ones are closed, new ones refused) or lets it up again. */
  public synchronized void chatSocket(boolean up) {
    chatDown = !up;
    if (!up) new ArrayList<>(chatSockets.keySet()).forEach(socket -> socket.close(1001, "down"));
  }

  /** The messages of this user's chat, oldest first. */
  public synchronized List<Map<String, Object>> chatMessages(String phone) {
    return new ArrayList<>(chat(phone).messages);
  }

  /** The ratings this user's chat was given. */
  public synchronized List<Map<String, Object>> chatFeedback(String phone) {
    return new ArrayList<>(chat(phone).feedback);
  }

  /** Hands an HTTP request on to the handlers of the back server, and its answer back. */
  private MockResponse forward(RecordedRequest r) {
    Headers.Builder headers = new Headers.Builder();
    for (kotlin.Pair<? extends String, ? extends String> h : r.getHeaders()) {
      if (!List.of("host", "content-length", "transfer-encoding", "connection").contains(h.getFirst().toLowerCase())) headers.add(h.getFirst(), h.getSecond());
    }
    String type = r.getHeader("Content-Type");
    RequestBody body = List.of("GET", "HEAD").contains(r.getMethod()) ? null
        : RequestBody.create(r.getBody().readByteArray(), type == null ? null : MediaType.parse(type));
    Request request = new Request.Builder().url("http://127.0.0.1:" + http.getAddress().getPort() + r.getPath())
        .headers(headers.build()).method(r.getMethod(), body).build();
    try (Response response = back.newCall(request).execute()) {
      MockResponse m = new MockResponse().setResponseCode(response.code());
      for (kotlin.Pair<? extends String, ? extends String> h : response.headers()) {
        if (!List.of("content-length", "transfer-encoding", "connection", "date").contains(h.getFirst().toLowerCase())) m.addHeader(h.getFirst(), h.getSecond());
      }
      return m.setBody(new Buffer().write(response.body().bytes()));
    } catch (IOException e) {
      return new MockResponse().setResponseCode(502).setBody(String.valueOf(e));
    }
  }

  // ---------------------------------------------------------------- push host

  private Object registerDevice(HttpExchange ex, String id) throws IOException {
    Map<String, Object> body = body(ex);
    if (str(body, "platformVersion") == null || str(body, "appVersion") == null) throw new HttpError(400, "InvalidDevice", "Нет версии");
    String deviceId = id != null ? id : UUID.randomUUID().toString();
    Map<String, Object> d = devices.computeIfAbsent(deviceId, k -> new LinkedHashMap<>());
    d.putAll(body);
    Token user = bearer(ex) == null ? null : accessTokens.get(bearer(ex));
    if (id == null && user != null) d.put("boundTo", user.phone);  // registered by a signed-in user: bound to them, as the app records it
    System.out.println("[stand-in] device " + deviceId + (id != null ? " updated: " : " registered: ") + d);
    return id != null ? null : Map.of("deviceId", deviceId);
  }

  private Object device(HttpExchange ex, String m, String[] p) throws IOException {
    String id = p[1];
    if (p.length == 2 && m.equals("PUT")) {
      if (!devices.containsKey(id)) throw new HttpError(404, "DeviceNotFound", "Устройство не найдено");
      return registerDevice(ex, id);
    }
    Map<String, Object> d = devices.get(id);
    if (d == null) throw new HttpError(404, "DeviceNotFound", "Устройство не найдено");
    if (p.length == 3 && p[2].equals("binds") && m.equals("POST")) {
      d.put("boundTo", signedIn(ex).phone);
      System.out.println("[stand-in] device " + id + " bound to " + d.get("boundTo"));
      return null;
    }
    if (p.length == 3 && p[2].equals("binds") && m.equals("DELETE")) {
      System.out.println("[stand-in] device " + id + " unbound from " + d.remove("boundTo"));
      return null;
    }
    if (p.length == 3 && p[2].equals("tokens") && m.equals("POST")) {
      d.put("pushToken", str(body(ex), "pushToken"));
      System.out.println("[stand-in] device " + id + " push token " + d.get("pushToken"));
      return null;
    }
    throw new HttpError(404, "NotFound", "Нет такого метода");
  }

  private final Map<String, Map<Integer, String>> notificationStatuses = new HashMap<>();

  /** The notifications of whoever the request's bearer or device belongs to. */
  private Map<Integer, String> statuses(HttpExchange ex) {
    String key = bearer(ex) != null && accessTokens.containsKey(bearer(ex)) ? accessTokens.get(bearer(ex)).phone : "anonymous";
    return notificationStatuses.computeIfAbsent(key, k -> new HashMap<>());
  }

  private Object notifications(HttpExchange ex, Map<String, String> q) {
    Map<Integer, String> st = statuses(ex);
    List<Map<String, Object>> all = new ArrayList<>();
    for (Map<String, Object> n : list("notifications")) {
      Map<String, Object> c = new LinkedHashMap<>(n);
      c.put("status", st.getOrDefault(intOf(n.get("id")), "unread"));
      all.add(c);
    }
    Map<String, Object> page = page(all, q);
    page.put("hasNext", !Boolean.TRUE.equals(page.get("last")));
    return page;
  }

  private Object unreadCount(HttpExchange ex) {
    Map<Integer, String> st = statuses(ex);
    int unread = 0;
    for (Map<String, Object> n : list("notifications")) if (!"read".equals(st.getOrDefault(intOf(n.get("id")), "unread"))) unread++;
    return Map.of("unreadCount", unread);
  }

  private Object notificationStatus(HttpExchange ex, String id) throws IOException {
    Map<String, Object> body = body(ex);
    statuses(ex).put(Integer.parseInt(id), String.valueOf(body.get("status")).toLowerCase());
    System.out.println("[stand-in] notification " + id + " " + statuses(ex).get(Integer.parseInt(id)) + ", unread " + unreadCount(ex));
    return Boolean.TRUE.equals(body.get("countUnread")) ? unreadCount(ex) : Map.of();
  }

  private Object readNotifications(HttpExchange ex) throws IOException {
    Map<Integer, String> st = statuses(ex);
    for (Object id : (List<?>) body(ex).get("ids")) st.put(intOf(id), "read");
    System.out.println("[stand-in] notifications read: " + st + ", unread " + unreadCount(ex));
    return null;
  }

  // ---------------------------------------------------------------- helpers

  @SuppressWarnings("unchecked")
  private List<Map<String, Object>> list(String key) {
    return (List<Map<String, Object>>) data.get(key);
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> map(String key) {
    return (Map<String, Object>) data.get(key);
  }

  private Map<String, Object> byId(String key, String id) {
    for (Map<String, Object> o : list(key)) {
      Object v = o.get("id");
      if (id.equals(v instanceof Number ? String.valueOf(intOf(v)) : String.valueOf(v))) return o;
    }
    throw new HttpError(404, "NotFound", "Не найдено: " + key + "/" + id);
  }

  private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> q) {
    int size = Integer.parseInt(q.getOrDefault("size", "20"));
    int number = Integer.parseInt(q.getOrDefault("page", "0"));
    int from = Math.min(all.size(), number * size), to = Math.min(all.size(), from + size);
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("content", new ArrayList<>(all.subList(from, to)));
    r.put("empty", from == to);
    r.put("first", number == 0);
    r.put("last", to >= all.size());
    r.put("hasContent", from < to);
    r.put("hasNext", to < all.size());
    r.put("hasPrevious", number > 0);
    r.put("number", number);
    r.put("numberOfElements", to - from);
    r.put("size", size);
    r.put("totalElements", all.size());
    r.put("totalPages", size == 0 ? 0 : (all.size() + size - 1) / size);
    return r;
  }

  private static boolean inRange(String date, String from, String to) {
    String day = date.substring(0, 10);
    return (from == null || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
        && (to == null || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
  }

  private static int intOf(Object o) {
    return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
  }

  private static List<Integer> ints(Object o) {
    List<Integer> r = new ArrayList<>();
    for (Object x : (List<?>) o) r.add(intOf(x));
    return r;
  }

  private static String str(Map<String, Object> m, String key) {
    Object v = m.get(key);
    return v == null ? null : String.valueOf(v);
  }

  private static String bearer(HttpExchange ex) {
    String h = ex.getRequestHeaders().getFirst("Authorization");
    return h != null && h.startsWith("Bearer ") ? h.substring(7) : null;
  }

  private static void requireHeader(HttpExchange ex, String name) {
    String v = ex.getRequestHeaders().getFirst(name);
    if (v == null || v.isEmpty()) throw new HttpError(400, "MissingHeader", "Нет заголовка " + name);
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> body(HttpExchange ex) throws IOException {
    String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    if (s.isEmpty()) return new HashMap<>();
    Object o = json.fromJson(s);
    if (!(o instanceof Map)) throw new HttpError(400, "BadRequest", "Ожидался объект JSON");
    return (Map<String, Object>) o;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      int i = pair.indexOf('=');  // an empty value (companyId=) sets no filter, as an absent one
      if (i > 0 && i < pair.length() - 1) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
    }
    return q;
  }

  private void send(HttpExchange ex, int status, Object body) throws IOException {
    if (body == null) {
      ex.sendResponseHeaders(status, -1);
      ex.close();
      return;
    }
    if (body instanceof String) {
      sendBytes(ex, status, "application/x-pem-file", ((String) body).getBytes(StandardCharsets.UTF_8));
      return;
    }
    sendBytes(ex, status, "application/json; charset=utf-8", json.toJson(body).getBytes(StandardCharsets.UTF_8));
  }

  private static void sendBytes(HttpExchange ex, int status, String type, byte[] b) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, b.length);
    try (OutputStream out = ex.getResponseBody()) { out.write(b); }
  }

  /** A one-page PDF whose only text is the document's name. */
  private static byte[] pdf(String name) {
    String text = name.replaceAll("[^A-Za-z0-9._-]", "");
    String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
    String[] objects = {
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    int[] offsets = new int[objects.length];
    for (int i = 0; i < objects.length; i++) {
      offsets[i] = pdf.length();
      pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
    }
    int xref = pdf.length();
    pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
    for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
    pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
    return pdf.toString().getBytes(StandardCharsets.US_ASCII);
  }

  private static String colonHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
    return sb.toString();
  }

  private static void run(String... cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + out);
  }
}
