/*
 * Sets up one Realm database for the SDK and sends transactions to it. init must run once before
 * any other call. It builds the configuration, either wipes or migrates the data depending on a
 * stored version, opens a Realm for the caller's thread, and starts a single worker thread that
 * opens its own Realm and records its Looper. getData and postTransaction submit a helper to that
 * worker. getData blocks until the result is ready, while postTransaction waits on a work-service
 * thread. Static methods build Gson parsers that skip RealmObject's own fields, read UTC date
 * strings and convert lists of realm strings.
 */
package com.belsatro.sdk.db.realm;

import android.content.Context;
import android.os.Looper;

import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.concurrency.NamedThreadFactory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SuppressWarnings("unused")
public class BelsatroRealm {

	/**
	 * Schema version numbers. REALM_VERSION takes the newest one, and init compares the stored
	 * value against VERSION_2201 to choose between wiping and migrating.
	 */
	static final class BelsatroRealmVersion {
		static final int VERSION_2000 = 70;
		static final int VERSION_2001 = 71;
		static final int VERSION_2002 = 72;
		static final int VERSION_2003 = 73;
		static final int VERSION_2004 = 74;
		static final int VERSION_2005 = 75;
		static final int VERSION_2006 = 76;
		static final int VERSION_2007 = 77;
		static final int VERSION_2100 = 84;
		static final int VERSION_2101 = 85;
		static final int VERSION_2200 = 94;
		static final int VERSION_2201 = 95;
		static final int VERSION_2300 = 97;
		static final int VERSION_2301 = 98;
	}

	private static final String DB_NAME = "BelsatroSDK.threadRealm";
	private static final String TAG = "BelsatroRealm";
	private static BelsatroRealm instance;
	private Realm uiRealm;
	/**
	 * threadRealm and threadLooper are set inside the worker task queued by init, so they stay
	 * null until that task has run.
	 */
	private Realm threadRealm;
	private RealmConfiguration realmConfiguration;
	private Looper threadLooper;
	private static final String REALM_VERSION_PREFERENCE = "realm_version_preference";
	private static final int REALM_VERSION =
	BelsatroRealmVersion.VERSION_2301;
	private ExecutorService thread;

	/**
	 * The worker is the only thread of a single-thread executor. If it submitted a task and waited
	 * for it, it would wait on itself forever, so calls from that thread are rejected.
	 */
	private static void checkWriteLooper() {
		if (isWriteLooper()) {
			throw new IllegalStateException("Can not call BelsatroRealm transaction within another BelsatroRealm transaction");
		}
	}

	/**
	 * Blocks the caller until the worker has run the helper. Returns null if the wait is
	 * interrupted or the helper throws. The listener is posted to the UI thread, so it may run
	 * after this method has returned.
	 */
	static <Data> Data getData(BelsatroRealmHelper<Data> helper) {
		Future<Data> transaction = submitBelsatroTransaction(helper);

		Data data = null;

		try {
			data = transaction.get();

			BelsatroRealmHelper.TransactionResultListener<Data> listener = helper.getResultListener();
			if (listener != null) {
				Data finalData = data;
				BelsatroWorkService.runOnUiThread(() -> listener.onTransactionResult(finalData));
			}

		} catch (InterruptedException | ExecutionException e) {
			QLog.w(e, TAG, "Error reading screen data");
		}

		return data;
	}

	public static Gson getExposeGsonParser() {
		GsonBuilder builder = getGsonParserBuilder();

		// On top of the base rules, keeps only fields marked with @Expose.
		builder.excludeFieldsWithoutExposeAnnotation();
		return builder.create();
	}

	public static Gson getGsonParser() {
		GsonBuilder builder = getGsonParserBuilder();
		return builder.create();
	}

	private static GsonBuilder getGsonParserBuilder() {
		GsonBuilder builder = new GsonBuilder();
		builder.setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(final FieldAttributes fieldInfo) {
				// Skip fields that belong to RealmObject itself
				return fieldInfo.getDeclaringClass().equals(RealmObject.class);
			}

			@Override
			public boolean shouldSkipClass(final Class<?> clazz) {
				return false;
			}
		});
		// The pattern expects a literal T between date and time and a trailing literal Z. The
		// deserializer reads it as UTC.
		builder.registerTypeAdapter(Date.class, new ZuluDateDeserializer("yyyy-MM-dd'T'HH:mm:ss'Z'"));
		// Applies only to fields declared exactly as RealmList<BelsatroRealmString>.
		builder.registerTypeAdapter(new TypeToken<RealmList<BelsatroRealmString>>() {
		}.getType(), new RealmStringListConverter());
		return builder;
	}

	public static BelsatroRealm getInstance() {
		if (instance == null) {
			throw new IllegalStateException("BelsatroRealm not yet initialized");
		}
		return instance;
	}

	private static Realm getRealm() {
		// Returns a fresh Realm each time, which the caller must close. It relies on init having
		// set realmConfiguration.
		return Realm.getInstance(instance.realmConfiguration);
	}

	private double getRealmDBSizeInMB() {
		if (realmConfiguration == null) {
			return 0.0;
		}
		// 1048576 is 1024 × 1024. For example, a 2097152-byte file gives 2.0.
		return new File(realmConfiguration.getPath()).length() / 1048576.0;
	}

	/**
	 * Parser that skips fields holding Realm objects or Realm lists.
	 */
	public static Gson getRealmSkippingGsonParser() {
		GsonBuilder gsonBuilder = getGsonParserBuilder();
		// Applies only when deserializing, so Realm object and list fields are still written out
		// when serializing.
		gsonBuilder.addDeserializationExclusionStrategy(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(final FieldAttributes f) {
				return RealmObject.class.isAssignableFrom(f.getDeclaredClass()) ||
						RealmList.class.isAssignableFrom(f.getDeclaredClass());
			}

			@Override
			public boolean shouldSkipClass(final Class<?> clazz) {
				return false;
			}
		});
		return gsonBuilder.create();
	}

	public static void init(Context context) {
		if (instance != null) {
			throw new IllegalStateException("BelsatroRealm already initialized");
		}
		instance = new BelsatroRealm();
		Realm.init(context);

		int oldRealmVersion;
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
		.name(DB_NAME)
		.modules(new BelsatroRealmModule())
		.schemaVersion(REALM_VERSION);

		BelsatroSettings settings = BelsatroSettings.getInstance();
		// On the first run nothing is stored, so Integer.MIN_VALUE is returned. It is below
		// VERSION_2201, so the delete branch is taken.
		oldRealmVersion = settings.loadInt(REALM_VERSION_PREFERENCE, Integer.MIN_VALUE);

		// Clear local DB if realm version before 95, otherwise migrate
		if (oldRealmVersion < BelsatroRealmVersion.VERSION_2201) {
			builder.deleteRealmIfMigrationNeeded();
		} else {
			builder.migration(new BelsatroSdkRealmMigration());
		}

		instance.realmConfiguration = builder.build();
		// The new version is stored before the Realm is first opened.
		settings.storeInt(REALM_VERSION_PREFERENCE, REALM_VERSION);

		// Opening here carries out the deletion or migration on the calling thread. The
		// transaction that follows changes no data; only the log message depends on the version
		// change.
		Realm realm = getRealm();

		QLog.d(TAG, "Realm: " + realm.getPath());

		realm.beginTransaction();
		if (oldRealmVersion != REALM_VERSION) {
			QLog.i(TAG, "Realm OldVersion[%d] cleared! NewVersion[%d]", oldRealmVersion, REALM_VERSION);
		}
		realm.commitTransaction();
		realm.close();

		// A Realm instance is tied to the thread that opened it. uiRealm therefore belongs to
		// init's calling thread, and runTransactionInUiThread uses it only on the main thread.
		instance.uiRealm = getRealm();

		// With a single thread, worker transactions run one at a time, in the order they were
		// submitted.
		instance.thread = Executors.newSingleThreadExecutor(new NamedThreadFactory("Belsatro-realm", true));
		instance.thread.execute(() -> {
			// Gives the worker a Looper, which isWriteLooper compares against to detect calls made
			// from the worker.
			Looper.prepare();
			instance.threadRealm = Realm.getInstance(instance.realmConfiguration);
			QLog.d(TAG, "Realm: " + instance.threadRealm.getPath());
			instance.threadLooper = Looper.myLooper();
		});
	}

	private static boolean isWriteLooper() {
		Looper looper = Looper.myLooper();
		// True only on the worker thread after its setup task has stored threadLooper.
		return looper != null && looper.equals(instance.threadLooper);
	}

	/**
	 * Send data asynchronously to belsatro worker thread. Works regardless of the caller thread.
	 */
	static <Data> void postTransaction(BelsatroRealmHelper<Data> helper) {
		// The blocking wait and the worker check run on a BelsatroWorkService thread, not on the
		// caller's thread.
		BelsatroWorkService.execute(() -> {
			Future<Data> transaction = submitBelsatroTransaction(helper);

			try {
				transaction.get();
			} catch (InterruptedException | ExecutionException e) {
				QLog.w(e, TAG, "Error executing Belsatro Realm Data Future transaction");
			}
		});
	}

	/**
	 * Performs transaction in ui thread, if not already.
	 */
	static void runTransactionInUiThread(BelsatroRealmHelper helper) {
		// On the main thread the helper runs right away. From any other thread it is posted, and
		// this method returns before the helper runs.
		if (BelsatroWorkService.isCurrentThreadMainThread()) {
			helper.executeTransactions(instance.uiRealm);
		} else {
			BelsatroWorkService.runOnUiThread(() -> {
				helper.executeTransactions(instance.uiRealm);
			});
		}
	}

	private static <Data> Future<Data> submitBelsatroTransaction(final BelsatroRealmHelper<Data> helper) {
		checkWriteLooper();
		// The setup task from init was queued first on this executor, so threadRealm is already
		// set when any submitted helper runs. The helper's return value becomes the Future's
		// result.
		return instance.thread.submit(() -> helper.executeTransactions(instance.threadRealm));
	}

	private static class ZuluDateDeserializer implements JsonDeserializer<Date> {
		private static final String TAG = "ZuluTimeDeserializer";
		private SimpleDateFormat timeFormat;

		ZuluDateDeserializer(final String format) {
			// Times are read in UTC whatever the device time zone is. Only the locale comes from
			// the device.
			timeFormat = new SimpleDateFormat(format, Locale.getDefault());
			timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		@Override
		public Date deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
			String jsonString = json.getAsString();
			Date date = null;

			try {
				// If the string does not match the pattern, the error is logged and null is
				// returned instead of an exception being thrown.
				date = timeFormat.parse(jsonString);
			} catch (ParseException e) {
				QLog.w(e, TAG, "Error parsing date!");
			}

			return date;
		}
	}

	private static class RealmStringListConverter implements JsonSerializer<RealmList<BelsatroRealmString>>, JsonDeserializer<RealmList<BelsatroRealmString>> {
		@Override public RealmList<BelsatroRealmString> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext deserializeContext) throws JsonParseException {
			RealmList<BelsatroRealmString> list = new RealmList<>();
			// Each array element becomes a new, unmanaged BelsatroRealmString, in array order.
			for (JsonElement str : jsonElement.getAsJsonArray()) {
				BelsatroRealmString realmString = new BelsatroRealmString();
				realmString.setValue(str.getAsString());
				list.add(realmString);
			}

			return list;
		}

		@Override public JsonElement serialize(RealmList<BelsatroRealmString> strings, Type type, JsonSerializationContext jsonSerializationContext) {
			JsonArray array = new JsonArray();
			for (BelsatroRealmString str : strings) {
				// Each wrapper is written as its plain string value, so the list becomes a flat
				// JSON string array. This reverses deserialize.
				array.add(jsonSerializationContext.serialize(str.getValue()));
			}

			return array;
		}
	}
}
