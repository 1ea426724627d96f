// Working replacement for the app's backend (written for local runs and tests): the in-memory
// state, seeded from seed.json, and the 29 calls of the app's IService that work on it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** State and rules of the backend. Every call runs under this object's lock. */
final class Api {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    static final String SESSION_EXPIRED = "Your session has expired. Please log in again.";
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final int MIN_PASSWORD = 6;

    // ---- the seed's shape (field names are the seed.json keys) ----

    static final class Seed {
        Settings settings = new Settings();
        List<Category> categories = new ArrayList<>();
        List<Series> series = new ArrayList<>();
        List<Episode> episodes = new ArrayList<>();
        List<PlanType> plan_types = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<Promo> promo_codes = new ArrayList<>();
        List<Invite> invitation_codes = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Rating> ratings = new ArrayList<>();
    }

    static final class Settings {
        int min_android_build_ver = 100;
        int device_limit_without_plan = 1;
    }

    static final class Category {
        int id, view_mode;
        String name, featured_image;
        List<Integer> series = new ArrayList<>(), episodes = new ArrayList<>();
    }

    static final class Series {
        int id;
        String series_name, featured_image, thumbnail_image, series_type, desc, trailer_video_key, trailer_video_key_hin;
        List<Integer> episodes = new ArrayList<>();
    }

    static final class Episode {
        int id, series_id, episode_no, is_free;
        String episode_name, created_on, desc, featured_image, thumbnail_image, video_key, video_key_hin,
                trailer_video_key, trailer_video_key_hin, episode_type, is_motion, is_comic, episode_pdf, episode_pdf_hin;
        List<String> preview_images = new ArrayList<>();
        List<Frame> video_frames = new ArrayList<>();
        List<Integer> related = new ArrayList<>();
    }

    static final class Frame {
        int duration;
        String thumbnail;
    }

    static final class PlanType {
        int id, duration_days;
        String type_title, created_on;
    }

    static final class Plan {
        int id, plan_type_id, device_access_limit;
        String plan_title, plan_desc, plan_code, created_on;
        double inr_price, usd_price;
    }

    /** Sent to the app as it is: the field names are those of the app's PromoCode. */
    static final class Promo {
        int id, code_type, discount_percentage, no_of_time_use, is_multiple_use, admin_id, is_active;
        String code, plan_code_prefix, free_days, success_message;
    }

    static final class Invite {
        String code, email;
        int uses_left = 1;
    }

    static final class User {
        int user_id, gender, is_under_13;
        String email, password, first_name, last_name, dob, lang_type = "EN", created_on, social_id, social_platform,
                is_accept_terms = "0";
        List<Device> devices = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        Set<Integer> favorite_series = new LinkedHashSet<>(), favorite_episodes = new LinkedHashSet<>();

        Device device(String deviceId) {
            return devices.stream().filter(d -> d.device_id.equals(deviceId)).findFirst().orElse(null);
        }
    }

    static final class Device {
        String device_id, device_type = "A", device_model = "device", device_brand = "Android", firebase_token, token;
    }

    static final class Order {
        int plan_id, region_area, auto_renewing, started_days_ago;
        String order_id, purchase_token, purchase_plateform, promo_code, plan_start_date, plan_end_date;
    }

    static final class Rating {
        int user_id, series_id, episode_id;
        float rating;
    }

    /** One answer: the envelope the app's ResultDs reads, the payload under "data". */
    static final class Reply {
        final JsonObject json = new JsonObject();

        Reply(int status, int statusCode, String message) {
            json.addProperty("status", status);
            json.addProperty("status_code", statusCode);
            json.addProperty("message", message);
        }

        static Reply ok(String message, JsonElement data) {
            return new Reply(1, 200, message).data(data);
        }

        static Reply refuse(String message) {
            return new Reply(0, 200, message);
        }

        Reply data(JsonElement data) {
            if (data != null) json.add("data", data);
            return this;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    private final Settings settings;
    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    private final Map<Integer, Series> series = new LinkedHashMap<>();
    private final Map<Integer, Episode> episodes = new LinkedHashMap<>();
    private final Map<Integer, PlanType> planTypes = new LinkedHashMap<>();
    private final Map<Integer, Plan> plans = new LinkedHashMap<>();
    private final Map<String, Promo> promos = new LinkedHashMap<>();
    private final Map<String, Invite> invites = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, Float>> seriesRatings = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, Float>> episodeRatings = new LinkedHashMap<>();
    private int nextUserId = 1;

    /** @param baseUrl the server's own address with a trailing slash; media URLs start with it */
    Api(Seed seed, String baseUrl) {
        this.baseUrl = baseUrl;
        this.settings = seed.settings;
        seed.categories.forEach(c -> categories.put(c.id, c));
        seed.series.forEach(s -> series.put(s.id, s));
        seed.episodes.forEach(e -> episodes.put(e.id, e));
        seed.plan_types.forEach(t -> planTypes.put(t.id, t));
        seed.plans.forEach(p -> plans.put(p.id, p));
        seed.promo_codes.forEach(p -> promos.put(p.code.toUpperCase(Locale.ROOT), p));
        seed.invitation_codes.forEach(i -> invites.put(i.code.toUpperCase(Locale.ROOT), i));
        LocalDateTime now = LocalDateTime.now();
        for (User u : seed.users) {
            users.put(u.user_id, u);
            nextUserId = Math.max(nextUserId, u.user_id + 1);
            for (Order o : u.orders) {
                LocalDateTime start = now.minusDays(o.started_days_ago);
                o.plan_start_date = start.format(DATE_TIME);
                o.plan_end_date = start.plusDays(planTypes.get(plans.get(o.plan_id).plan_type_id).duration_days).format(DATE_TIME);
            }
        }
        for (Rating r : seed.ratings) {
            if (r.series_id > 0) seriesRatings.computeIfAbsent(r.series_id, k -> new LinkedHashMap<>()).put(r.user_id, r.rating);
            if (r.episode_id > 0) episodeRatings.computeIfAbsent(r.episode_id, k -> new LinkedHashMap<>()).put(r.user_id, r.rating);
        }
    }

    synchronized void setMinimumBuildVersion(int version) {
        settings.min_android_build_ver = version;
    }

    /**
     * Answers one call; {@code path} is relative to /api/v_1_0/, {@code token} is the request's
     * "token" header. Returns null for a path that is not an API call.
     */
    synchronized Reply call(String path, JsonObject rq, String token) {
        int userId = integer(rq, "user_id", 0);
        User me = users.get(userId);
        // Any call that names a user must carry that user's session token.
        if (userId > 0 && (me == null || token == null || me.devices.stream().noneMatch(d -> token.equals(d.token)))) {
            Reply expired = new Reply(0, 404, SESSION_EXPIRED);
            if (path.equals("plan/get_current_plan")) expired.json.addProperty("is_paid", 0);
            return expired;
        }
        switch (path) {
            case "user/login": return login(rq);
            case "user/create_user": return createUser(rq);
            case "user/logout_user": return me == null ? mustLogIn() : logout(me, rq, token);
            case "user/get_profile": return me == null ? mustLogIn() : Reply.ok("Profile loaded.", session(me, token));
            case "user/update_profile": return me == null ? mustLogIn() : updateProfile(me, rq, token);
            case "user/forgot_pass": return forgotPassword(rq);
            case "user/change_password": return me == null ? mustLogIn() : changePassword(me, rq, token);
            case "user/change_email": return me == null ? mustLogIn() : changeEmail(me, rq);
            case "invitationCode/get_invitation_code": return issueInvitation(rq);
            case "invitationCode/verify_invite_code": return verifyInvitation(rq);
            case "user/set_device_info": return me == null ? mustLogIn() : setDeviceInfo(me, rq, token);
            case "user/get_device_info_by_user": return me == null ? mustLogIn() : Reply.ok("Devices loaded.", devices(me));
            case "user/remove_device_info": return me == null ? mustLogIn() : removeDevice(me, rq, token);
            case "user/favorite_items_list": return me == null ? mustLogIn() : favourites(me);
            case "plan/plan_listing": return Reply.ok("Plans loaded.", planLists(null));
            case "plan/get_current_plan": return currentPlan(me);
            case "plan/set_plan_order_info": return me == null ? mustLogIn() : recordOrder(me, rq);
            case "user/min_build_version_info": return Reply.ok("Minimum build version.", object("android_build_ver", settings.min_android_build_ver));
            case "promoCode/verify_promo_code": return verifyPromo(me, rq);
            case "homeCategory/listing": return Reply.ok("Categories loaded.", array(categories.values(), this::categoryJson));
            case "series/series_listing": return seriesList(rq);
            case "series/series_detail": return seriesDetail(me, rq);
            case "series/series_favorite_mark": return me == null ? mustLogIn() : markSeries(me, rq);
            case "series/rate_series": return me == null ? mustLogIn() : rate(me, rq, "series_id", series.keySet(), seriesRatings);
            case "episode/episode_list_by_category": return episodeList(rq);
            case "episode/episode_detail": return episodeDetail(me, rq);
            case "episode/episode_favorite_mark": return me == null ? mustLogIn() : markEpisode(me, rq);
            case "episode/rate_episode": return me == null ? mustLogIn() : rate(me, rq, "episode_id", episodes.keySet(), episodeRatings);
            case "episode/episode_list_by_search": return search(rq);
            default: return null;
        }
    }

    // ---- users and sessions ----

    private Reply login(JsonObject rq) {
        String deviceId = str(rq, "device_id");
        if (blank(deviceId)) return Reply.refuse("The device id is missing.");
        String socialId = str(rq, "social_id");
        User user;
        if (!blank(socialId)) {
            String platform = str(rq, "social_platform");
            if (blank(platform)) return Reply.refuse("The social platform is missing.");
            user = users.values().stream()
                    .filter(u -> socialId.equals(u.social_id) && platform.equalsIgnoreCase(u.social_platform))
                    .findFirst().orElse(null);
            if (user == null) {
                // A social id seen for the first time makes a new account.
                user = newUser();
                user.social_id = socialId;
                user.social_platform = platform;
            }
        } else {
            String email = str(rq, "email"), pass = str(rq, "pass");
            if (blank(email) || blank(pass)) return Reply.refuse("Please enter your email and password.");
            user = byEmail(email);
            if (user == null || !pass.equals(user.password)) return Reply.refuse("The email or password is incorrect.");
        }
        return signIn(user, deviceId, str(rq, "logout_devices"), "Logged in successfully.");
    }

    private Reply createUser(JsonObject rq) {
        String email = str(rq, "email"), pass = str(rq, "pass"), deviceId = str(rq, "device_id");
        if (blank(email) || !EMAIL.matcher(email.trim()).matches()) return Reply.refuse("Please enter a valid email address.");
        if (blank(pass) || pass.length() < MIN_PASSWORD) return Reply.refuse("The password must be at least " + MIN_PASSWORD + " characters long.");
        if (blank(deviceId)) return Reply.refuse("The device id is missing.");
        Invite invite = invites.get(upper(str(rq, "redeem_code")));
        if (invite == null) return Reply.refuse("A valid invitation code is needed to sign up.");
        if (invite.uses_left <= 0) return Reply.refuse("This invitation code has already been used.");
        if (byEmail(email) != null) return Reply.refuse("An account with this email address already exists. Please log in.");
        User user = newUser();
        user.email = email.trim();
        user.password = pass;
        invite.uses_left--;
        return signIn(user, deviceId, null, "Your account has been created.");
    }

    private User newUser() {
        User user = new User();
        user.user_id = nextUserId++;
        user.created_on = LocalDateTime.now().format(DATE_TIME);
        users.put(user.user_id, user);
        return user;
    }

    /**
     * Lets the device in when the user's device limit allows it, after signing out the devices
     * named in {@code logoutDevices} (comma-separated ids); the device gets a fresh token. Over the
     * limit, nothing changes and the refusal lists the user's devices.
     */
    private Reply signIn(User user, String deviceId, String logoutDevices, String message) {
        Set<String> leaving = new LinkedHashSet<>();
        for (String id : (logoutDevices == null ? "" : logoutDevices).split(",")) {
            if (!id.trim().isEmpty()) leaving.add(id.trim());
        }
        leaving.remove(deviceId);
        Device device = user.device(deviceId);
        if (device == null) {
            int limit = deviceLimit(user);
            long staying = user.devices.stream().filter(d -> !leaving.contains(d.device_id)).count();
            if (staying >= limit) {
                return Reply.refuse("Too many devices: this account is already signed in on " + user.devices.size()
                        + " device(s), and " + (activeOrder(user) == null ? "an account without a plan" : "its plan") + " allows " + limit
                        + ". Log out of a device to sign in on this one.").data(devices(user));
            }
            device = new Device();
            device.device_id = deviceId;
            user.devices.add(device);
        }
        user.devices.removeIf(d -> leaving.contains(d.device_id));
        device.token = newToken();
        return Reply.ok(message, session(user, device.token));
    }

    private int deviceLimit(User user) {
        Order order = activeOrder(user);
        return order == null ? settings.device_limit_without_plan : plans.get(order.plan_id).device_access_limit;
    }

    private Reply logout(User me, JsonObject rq, String token) {
        String deviceId = str(rq, "device_id");
        me.devices.removeIf(d -> blank(deviceId) ? token.equals(d.token) : d.device_id.equals(deviceId));
        return Reply.ok("You have been logged out.", null);
    }

    private Reply updateProfile(User me, JsonObject rq, String token) {
        String dob = str(rq, "dob"), lang = upper(str(rq, "lang_type"));
        if (dob != null) {
            try {
                if (LocalDate.parse(dob, DOB).isAfter(LocalDate.now())) return Reply.refuse("The date of birth can't be in the future.");
            } catch (DateTimeParseException e) {
                return Reply.refuse("The date of birth must be written dd/MM/yyyy.");
            }
        }
        int gender = integer(rq, "gender", me.gender);
        if (gender < 0 || gender > 2) return Reply.refuse("Please choose a gender.");
        if (lang != null && !lang.equals("EN") && !lang.equals("HI")) return Reply.refuse("Unknown language " + lang + ".");
        String firstName = str(rq, "first_name"), lastName = str(rq, "last_name"), terms = str(rq, "is_accept_terms");
        if (firstName != null) me.first_name = firstName.trim();
        if (lastName != null) me.last_name = lastName.trim();
        if (dob != null) me.dob = dob;
        me.gender = gender;
        if (lang != null) me.lang_type = lang;
        if (terms != null) me.is_accept_terms = terms.trim();
        me.is_under_13 = integer(rq, "is_under_13", me.is_under_13);
        return Reply.ok("Your profile has been updated.", session(me, token));
    }

    private Reply forgotPassword(JsonObject rq) {
        String email = str(rq, "email");
        if (blank(email)) return Reply.refuse("Please enter your email address.");
        if (byEmail(email) == null) return Reply.refuse("No account was found for " + email.trim() + ".");
        return Reply.ok("We have sent a link to reset your password to " + email.trim() + ".", null);
    }

    private Reply changePassword(User me, JsonObject rq, String token) {
        String old = str(rq, "old_password"), fresh = str(rq, "new_password"), conf = str(rq, "conf_password");
        if (me.password == null) return Reply.refuse("This account signs in with " + me.social_platform + " and has no password.");
        if (!me.password.equals(old)) return Reply.refuse("The current password is incorrect.");
        if (blank(fresh) || fresh.length() < MIN_PASSWORD) return Reply.refuse("The new password must be at least " + MIN_PASSWORD + " characters long.");
        if (!fresh.equals(conf)) return Reply.refuse("The new password and its confirmation don't match.");
        me.password = fresh;
        return Reply.ok("Your password has been changed.", session(me, token));
    }

    private Reply changeEmail(User me, JsonObject rq) {
        String email = str(rq, "email"), fresh = str(rq, "new_email");
        if (email == null || me.email == null || !me.email.equalsIgnoreCase(email.trim())) {
            return Reply.refuse("The current email address doesn't match your account.");
        }
        if (blank(fresh) || !EMAIL.matcher(fresh.trim()).matches()) return Reply.refuse("Please enter a valid new email address.");
        User owner = byEmail(fresh);
        if (owner != null && owner != me) return Reply.refuse("That email address is already in use.");
        me.email = fresh.trim();
        return Reply.ok("Your email address has been changed to " + me.email + ".", null);
    }

    private Reply issueInvitation(JsonObject rq) {
        String email = str(rq, "email");
        if (blank(email) || !EMAIL.matcher(email.trim()).matches()) return Reply.refuse("Please enter a valid email address.");
        if (byEmail(email) != null) return Reply.refuse("An account with this email address already exists. Please log in.");
        Invite invite = new Invite();
        invite.email = email.trim();
        do {
            invite.code = "RC" + randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (invites.containsKey(invite.code));
        invites.put(invite.code, invite);
        return Reply.ok("Your invitation code is " + invite.code + ". We have also sent it to " + invite.email + ".", null);
    }

    private Reply verifyInvitation(JsonObject rq) {
        Invite invite = invites.get(upper(str(rq, "redeem_code")));
        if (invite == null) return Reply.refuse("This invitation code is not valid.");
        if (invite.uses_left <= 0) return Reply.refuse("This invitation code has already been used.");
        return Reply.ok("Invitation code accepted.", null);
    }

    // ---- devices ----

    private Reply setDeviceInfo(User me, JsonObject rq, String token) {
        String deviceId = str(rq, "device_id");
        if (blank(deviceId)) return Reply.refuse("The device id is missing.");
        Device device = me.device(deviceId);
        if (device == null) {
            if (me.devices.size() >= deviceLimit(me)) {
                return Reply.refuse("Too many devices: this account already uses all " + deviceLimit(me) + " of its device(s).").data(devices(me));
            }
            device = new Device();
            device.device_id = deviceId;
            device.token = token;
            me.devices.add(device);
        }
        if (str(rq, "device_type") != null) device.device_type = str(rq, "device_type");
        if (str(rq, "device_model") != null) device.device_model = str(rq, "device_model");
        if (str(rq, "device_brand") != null) device.device_brand = str(rq, "device_brand");
        if (str(rq, "firebase_token") != null) device.firebase_token = str(rq, "firebase_token");
        return Reply.ok("Device information saved.", null);
    }

    private Reply removeDevice(User me, JsonObject rq, String token) {
        Device device = me.device(String.valueOf(str(rq, "device_id")));
        if (device == null) return Reply.refuse("That device isn't signed in to your account.");
        if (token.equals(device.token)) return Reply.refuse("This is the device you are using. Log out to remove it.");
        me.devices.remove(device);
        return Reply.ok("The device has been removed.", null);
    }

    private JsonArray devices(User user) {
        return array(user.devices, d -> {
            JsonObject o = new JsonObject();
            put(o, "device_id", d.device_id);
            put(o, "device_type", d.device_type);
            put(o, "device_model", d.device_model);
            put(o, "device_brand", d.device_brand);
            return o;
        });
    }

    // ---- plans, orders and promo codes ----

    private Order activeOrder(User user) {
        String now = LocalDateTime.now().format(DATE_TIME);
        Order active = null;
        for (Order o : user.orders) {
            // The same pattern sorts as text in time order; the latest order still running wins.
            if (o.plan_start_date.compareTo(now) <= 0 && o.plan_end_date.compareTo(now) > 0) active = o;
        }
        return active;
    }

    private Reply currentPlan(User me) {
        Reply reply;
        if (me == null) {
            reply = Reply.refuse("Please log in to see your plan.");
        } else {
            Order order = activeOrder(me);
            JsonObject data = new JsonObject();
            if (order != null) {
                JsonObject plan = planJson(plans.get(order.plan_id), null);
                put(plan, "plan_start_date", order.plan_start_date);
                put(plan, "plan_end_date", order.plan_end_date);
                plan.addProperty("region_area", order.region_area);
                data.add("plan_detail", plan);
            }
            reply = Reply.ok(order == null ? "You have no active plan." : "Your plan is active until " + order.plan_end_date + ".", data);
        }
        reply.json.addProperty("is_paid", me != null && activeOrder(me) != null ? 1 : 0);
        return reply;
    }

    private Reply recordOrder(User me, JsonObject rq) {
        Plan plan = plans.get(integer(rq, "plan_id", 0));
        if (plan == null) return Reply.refuse("Unknown plan.");
        String orderId = str(rq, "order_id"), purchaseToken = str(rq, "purchase_token");
        if (blank(orderId) || blank(purchaseToken)) return Reply.refuse("The purchase can't be recorded without its order id and purchase token.");
        for (User u : users.values()) {
            for (Order o : u.orders) {
                if (o.order_id.equals(orderId)) {
                    if (u != me) return Reply.refuse("This order has already been recorded for another account.");
                    return Reply.ok("This order is already recorded.", null);
                }
            }
        }
        Order order = new Order();
        order.plan_id = plan.id;
        order.order_id = orderId;
        order.purchase_token = purchaseToken;
        order.purchase_plateform = str(rq, "purchase_plateform");
        order.region_area = integer(rq, "region_area", 0);
        order.auto_renewing = integer(rq, "auto_renewing", 0);
        // A promo code only ever lowered the price paid; it is kept with the order for its use count.
        Promo promo = promos.get(upper(str(rq, "promo_code")));
        if (promo != null && promoProblem(promo, me) == null && promoApplies(promo, plan)) order.promo_code = promo.code;
        LocalDateTime start = LocalDateTime.now();
        order.plan_start_date = start.format(DATE_TIME);
        order.plan_end_date = start.plusDays(planTypes.get(plan.plan_type_id).duration_days).format(DATE_TIME);
        me.orders.add(order);
        return Reply.ok("Thank you! Your " + plan.plan_title + " plan is active until " + order.plan_end_date + ".", null);
    }

    private Reply verifyPromo(User me, JsonObject rq) {
        String code = str(rq, "promo_code");
        if (blank(code)) return Reply.refuse("Please enter a promo code.");
        Promo promo = promos.get(upper(code));
        if (promo == null) return Reply.refuse("This promo code is not valid.");
        String problem = promoProblem(promo, me);
        if (problem != null) return Reply.refuse(problem);
        JsonObject data = planLists(promo);
        data.add("promo_code", gson.toJsonTree(promo));
        return Reply.ok(promo.success_message, data);
    }

    /** Why the promo code can't be used now (by {@code user}, if known), or null. */
    private String promoProblem(Promo promo, User user) {
        if (promo.is_active != 1) return "This promo code has expired.";
        long uses = users.values().stream().flatMap(u -> u.orders.stream()).filter(o -> promo.code.equals(o.promo_code)).count();
        if (promo.no_of_time_use > 0 && uses >= promo.no_of_time_use) return "This promo code has been used up.";
        if (user != null && promo.is_multiple_use != 1 && user.orders.stream().anyMatch(o -> promo.code.equals(o.promo_code))) {
            return "You have already used this promo code.";
        }
        return null;
    }

    private static boolean promoApplies(Promo promo, Plan plan) {
        return blank(promo.plan_code_prefix) || plan.plan_code.startsWith(promo.plan_code_prefix);
    }

    /** The plan types in seed order, and each type's plans under its title. */
    private JsonObject planLists(Promo promo) {
        JsonArray types = new JsonArray();
        JsonObject byType = new JsonObject();
        for (PlanType t : planTypes.values()) {
            JsonObject type = new JsonObject();
            type.addProperty("id", t.id);
            put(type, "type_title", t.type_title);
            put(type, "created_on", t.created_on);
            types.add(type);
            byType.add(t.type_title, array(plans.values().stream().filter(p -> p.plan_type_id == t.id).collect(Collectors.toList()),
                    p -> planJson(p, promo)));
        }
        JsonObject data = new JsonObject();
        data.add("plan_type_list", types);
        data.add("plan_list_with_type", byType);
        return data;
    }

    private JsonObject planJson(Plan p, Promo promo) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("plan_type_id", p.plan_type_id);
        put(o, "type_title", planTypes.get(p.plan_type_id).type_title);
        put(o, "plan_title", p.plan_title);
        put(o, "plan_desc", p.plan_desc);
        put(o, "plan_code", p.plan_code);
        o.addProperty("device_access_limit", p.device_access_limit);
        o.addProperty("inr_price", p.inr_price);
        o.addProperty("usd_price", p.usd_price);
        put(o, "created_on", p.created_on);
        if (promo != null && promoApplies(promo, p)) {
            double keep = (100 - promo.discount_percentage) / 100.0;
            o.addProperty("discount_value", promo.discount_percentage + "%");
            o.addProperty("discounted_inr_price", Math.round(p.inr_price * keep * 100) / 100.0);
            o.addProperty("discounted_usd_price", Math.round(p.usd_price * keep * 100) / 100.0);
        }
        return o;
    }

    // ---- catalogue ----

    private Reply seriesList(JsonObject rq) {
        Category c = categories.get(integer(rq, "category_id", 0));
        if (c == null) return Reply.refuse("This category doesn't exist.");
        Set<Integer> ids = new LinkedHashSet<>(c.series);
        c.episodes.forEach(id -> ids.add(episodes.get(id).series_id));
        return Reply.ok("Series loaded.", array(ids, id -> seriesJson(series.get(id), null)));
    }

    private Reply seriesDetail(User me, JsonObject rq) {
        Series s = series.get(integer(rq, "series_id", 0));
        return s == null ? Reply.refuse("This series doesn't exist.") : Reply.ok("Series loaded.", seriesJson(s, me));
    }

    private Reply episodeList(JsonObject rq) {
        Category c = categories.get(integer(rq, "category_id", 0));
        if (c == null) return Reply.refuse("This category doesn't exist.");
        Set<Integer> ids = new LinkedHashSet<>(c.episodes);
        c.series.forEach(id -> ids.addAll(series.get(id).episodes));
        return Reply.ok("Episodes loaded.", array(ids, id -> episodeJson(episodes.get(id), null, false)));
    }

    private Reply episodeDetail(User me, JsonObject rq) {
        Episode e = episodes.get(integer(rq, "episode_id", 0));
        return e == null ? Reply.refuse("This episode doesn't exist.") : Reply.ok("Episode loaded.", episodeJson(e, me, true));
    }

    private Reply search(JsonObject rq) {
        String key = str(rq, "search_key");
        String needle = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<Episode> found = needle.isEmpty() ? List.of() : episodes.values().stream()
                .filter(e -> e.episode_name.toLowerCase(Locale.ROOT).contains(needle)).collect(Collectors.toList());
        return Reply.ok(found.size() + " episode(s) found.", array(found, e -> episodeJson(e, null, false)));
    }

    private Reply favourites(User me) {
        JsonObject data = new JsonObject();
        data.add("seriesList", array(me.favorite_series, id -> seriesJson(series.get(id), me)));
        data.add("episodeList", array(me.favorite_episodes, id -> episodeJson(episodes.get(id), me, false)));
        return Reply.ok("Favourites loaded.", data);
    }

    private Reply markSeries(User me, JsonObject rq) {
        int id = integer(rq, "series_id", 0);
        if (!series.containsKey(id)) return Reply.refuse("This series doesn't exist.");
        return mark(me.favorite_series, id, integer(rq, "is_favorite", 0) == 1);
    }

    private Reply markEpisode(User me, JsonObject rq) {
        int id = integer(rq, "episode_id", 0);
        if (!episodes.containsKey(id)) return Reply.refuse("This episode doesn't exist.");
        return mark(me.favorite_episodes, id, integer(rq, "is_favorite", 0) == 1);
    }

    private static Reply mark(Set<Integer> favourites, int id, boolean favourite) {
        if (favourite) favourites.add(id); else favourites.remove(id);
        return Reply.ok(favourite ? "Added to your favourites." : "Removed from your favourites.", null);
    }

    private Reply rate(User me, JsonObject rq, String idKey, Set<Integer> known, Map<Integer, Map<Integer, Float>> ratings) {
        int id = integer(rq, idKey, 0);
        if (!known.contains(id)) return Reply.refuse("There is nothing to rate with this id.");
        float rating = rq.has("rating") && !rq.get("rating").isJsonNull() ? rq.get("rating").getAsFloat() : 0;
        if (rating <= 0 || rating > 5) return Reply.refuse("A rating must be more than 0 and at most 5 stars.");
        ratings.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(me.user_id, rating);
        return Reply.ok("Thank you for rating!", object("avg_rating", average(ratings.get(id))));
    }

    private static double average(Map<Integer, Float> ratings) {
        if (ratings == null || ratings.isEmpty()) return 0;
        double sum = 0;
        for (float r : ratings.values()) sum += r;
        return Math.round(sum / ratings.size() * 100) / 100.0;
    }

    private JsonObject categoryJson(Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        put(o, "name", c.name);
        put(o, "featured_image", url(c.featured_image));
        o.addProperty("view_mode", c.view_mode);
        return o;
    }

    /** A series with its episodes; the flags and rating are those of {@code me} (null: nobody). */
    private JsonObject seriesJson(Series s, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        put(o, "series_name", s.series_name);
        put(o, "featured_image", url(s.featured_image));
        put(o, "thumbnail_image", url(s.thumbnail_image));
        put(o, "series_type", s.series_type);
        put(o, "desc", s.desc);
        rating(o, seriesRatings.get(s.id), me);
        o.addProperty("is_favorite", me != null && me.favorite_series.contains(s.id) ? 1 : 0);
        put(o, "trailer_video_key", s.trailer_video_key);
        put(o, "trailer_video_key_hin", s.trailer_video_key_hin);
        o.add("episodeList", array(s.episodes, id -> episodeJson(episodes.get(id), me, false)));
        return o;
    }

    /** An episode; its related episodes are listed in full only when {@code withRelated}. */
    private JsonObject episodeJson(Episode e, User me, boolean withRelated) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        put(o, "episode_name", e.episode_name);
        put(o, "featured_image", url(e.featured_image));
        put(o, "thumbnail_image", url(e.thumbnail_image));
        o.addProperty("episode_no", e.episode_no);
        put(o, "created_on", e.created_on);
        o.addProperty("is_free", e.is_free);
        put(o, "series_name", series.get(e.series_id).series_name);
        put(o, "desc", e.desc);
        put(o, "video_key", e.video_key);
        put(o, "video_key_hin", e.video_key_hin);
        put(o, "trailer_video_key", e.trailer_video_key);
        put(o, "trailer_video_key_hin", e.trailer_video_key_hin);
        rating(o, episodeRatings.get(e.id), me);
        o.addProperty("is_favorite", me != null && me.favorite_episodes.contains(e.id) ? 1 : 0);
        put(o, "episode_type", e.episode_type);
        put(o, "is_motion", e.is_motion);
        put(o, "is_comic", e.is_comic);
        o.add("relatedList", array(withRelated ? e.related : List.<Integer>of(), id -> episodeJson(episodes.get(id), me, false)));
        o.add("preview_images", array(e.preview_images, path -> object("image", url(path))));
        o.add("video_frames", array(e.video_frames, f -> {
            JsonObject frame = object("duration", f.duration);
            put(frame, "thumbnail_url", url(f.thumbnail));
            return frame;
        }));
        put(o, "episode_pdf", url(e.episode_pdf));
        put(o, "episode_pdf_hin", url(e.episode_pdf_hin));
        return o;
    }

    private static void rating(JsonObject o, Map<Integer, Float> ratings, User me) {
        Float mine = me == null || ratings == null ? null : ratings.get(me.user_id);
        o.addProperty("rating", mine == null ? 0 : mine);
        o.addProperty("avg_rating", average(ratings));
        o.addProperty("is_reviewed", mine == null ? 0 : 1);
    }

    // ---- helpers ----

    private Reply mustLogIn() {
        return Reply.refuse("Please log in first.");
    }

    /** The user_info and setting_data that the login-shaped answers carry. */
    private JsonObject session(User u, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", u.user_id);
        put(user, "email", u.email);
        put(user, "first_name", u.first_name);
        put(user, "last_name", u.last_name);
        put(user, "dob", u.dob);
        user.addProperty("gender", u.gender);
        put(user, "lang_type", u.lang_type);
        put(user, "created_on", u.created_on);
        put(user, "token", token);
        put(user, "social_id", u.social_id);
        put(user, "social_platform", u.social_platform);
        put(user, "is_accept_terms", u.is_accept_terms);
        user.addProperty("is_under_13", u.is_under_13);
        Order order = activeOrder(u);
        // valid_days: the whole days left on the current plan, 0 without one.
        long days = order == null ? 0 : Duration.between(LocalDateTime.now(),
                LocalDateTime.parse(order.plan_end_date, DATE_TIME)).toDays();
        JsonObject data = new JsonObject();
        data.add("user_info", user);
        data.add("setting_data", object("valid_days", days));
        return data;
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private String newToken() {
        return randomText("0123456789abcdef", 40);
    }

    private String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private String url(String path) {
        return path == null ? null : baseUrl + path;
    }

    private static <T> JsonArray array(Iterable<T> items, Function<T, JsonElement> toJson) {
        JsonArray array = new JsonArray();
        for (T item : items) array.add(toJson.apply(item));
        return array;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
        return o;
    }

    /** Adds a string, leaving the key out when the value is null. */
    private static void put(JsonObject o, String key, String value) {
        if (value != null) o.addProperty(key, value);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int integer(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        try {
            return s == null ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String upper(String s) {
        return s == null ? null : s.trim().toUpperCase(Locale.ROOT);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
