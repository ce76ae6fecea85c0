/*
 * Holds one payload object and an integer kind, so that one class can act as many small callbacks:
 * a string cipher, a stream-to-file writer, a bitmap-to-drawable transcoder, a remote call, config
 * loaders, a web provider factory wrapper and a task continuation. Each constructor picks a kind
 * and stores the payload that goes with it, and the methods then cast the payload to the type they
 * expect. A method used on an instance built for another role casts an unrelated payload and
 * throws ClassCastException when that payload is non-null. accept, loadValue and toString branch
 * on kind; the other methods assume a single kind without checking it. Checked throwables from the
 * branching methods leave unchanged through rethrow.
 */
package app.dispatch;

import measurement.FlagConfig;
import measurement.EmptyMaybe;
import measurement.Maybe;
import measurement.PresentMaybe;
import measurement.ApiLevels;
import measurement.ValueSupplier;
import measurement.ConfigContentLoader;
import measurement.OverrideTable;
import measurement.ConfigLoader;
import measurement.OverrideCache;
import measurement.MeasurementComponent;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import grid.Row;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.huawei.secure.android.common.util.SafeString;

import checks.ParamChecks;

import location.LocationQuery;
import location.PlaceholderUtils;
import location.SettingsRequest;

import places.PlaceRequest;

import events.AppKey;
import events.BaseActivity;
import events.EventLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.security.PublicKey;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import service.ApiOptions;
import service.ConnectionInfo;
import service.ParcelPayload;

import api.ApiHandle;

import remote.RemoteApi;
import remote.RemoteClient;
import remote.RemoteServiceProxy;

import binder.ParcelCodec;

import tasks.TaskSource;

import locationclient.LocationCache;
import locationclient.LocationClient;
import locationclient.LocationService;
import locationclient.SettingsCallback;

import arrays.ArrayLookup;

import cipher.RootKeyHolder;

import app.logging.AppLogger;

import crypto.StringCipher;

import storage.EncodeOptions;
import storage.StreamEncoder;

import resource.LoadedResource;

import drawable.BitmapDrawables;

import transcode.DrawableTranscoder;

import pool.BufferPool;

import webkit.ProviderFactory;

import handlers.HandlerFactory;

import compat.Api28Impl;
import compat.BaseImpl;

import store.Registry;

import keys.DefaultKeys;

import model.Node;

import deferred.Deferred;
import deferred.DeferredValue;
import deferred.Listener;

import sdk.SdkState;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import app.proxy.ProxyFactory;
import app.bytes.ByteUtils;

public class DispatchWrapper implements StringCipher, StreamEncoder, DrawableTranscoder, RemoteCall, ConfigLoader, ValueSupplier,
		Continuation, ProviderFactory {
	// Selects the role this instance plays; set by the constructors.
	public int kind;
	/**
	 * The object the current kind works on; its runtime type depends on the constructor, and
	 * methods cast it without an instanceof check.
	 */
	public Object payload;

	public DispatchWrapper(MeasurementComponent component) {
		super();
		kind = 25;
		payload = component;
	}

	public DispatchWrapper(ConfigContentLoader loader) {
		super();
		kind = 19;
		payload = loader;
	}

	public DispatchWrapper(Context context) {
		super();
		kind = 20;
		payload = context;
	}

	public DispatchWrapper(com.google.firebase.messaging.a_2 messaging) {
		super();
		kind = 26;
		payload = messaging;
	}

	public DispatchWrapper(LocationQuery query) {
		super();
		kind = 23;
		payload = query;
	}

	public DispatchWrapper(SettingsRequest request) {
		super();
		kind = 21;
		payload = request;
	}

	public DispatchWrapper(PlaceRequest request) {
		super();
		kind = 24;
		payload = request;
	}

	/**
	 * Parses a query string into a TreeMap sorted by key, so "b=2&a=1" becomes {a=1, b=2}. Pieces
	 * without "=" are dropped, a repeated key keeps its last value, and only the first "=" splits,
	 * so "k=x=y" maps k to "x=y". A null or empty string leaves the map empty.
	 */
	public DispatchWrapper(String str) {
		super();
		kind = 29;
		payload = new TreeMap();
		if (str != null && str.length() > 0) {
			for (String pair : str.split("&")) {
				int separator = pair.indexOf("=");
				if (separator != -1) {
					((SortedMap) payload).put(SafeString.substring(pair, 0, separator), SafeString.substring(pair, separator + 1));
				}
			}
		}
	}

	public DispatchWrapper(PublicKey publicKey) {
		super();
		this.kind = 13;
		ParamChecks.checkNotNull(publicKey, "publicKey");
		this.payload = publicKey;
	}

	public DispatchWrapper(ParcelPayload request) {
		super();
		kind = 17;
		payload = request;
	}

	public DispatchWrapper(TaskSource source) {
		super();
		kind = 22;
		payload = source;
	}

	public DispatchWrapper(Deferred deferred) {
		super();
		kind = 18;
		payload = deferred;
	}

	public DispatchWrapper(Object obj) {
		super();
		kind = 2;
		payload = obj;
	}

	public DispatchWrapper(BufferPool pool) {
		super();
		kind = 14;
		payload = pool;
	}

	/**
	 * The key passed on depends only on bit 0 of flags: flags 1 gives DefaultKeys.PUBLIC_KEY and
	 * flags 2 gives null.
	 */
	public DispatchWrapper(PublicKey publicKey, int flags) {
		this((flags & 1) != 0 ? DefaultKeys.PUBLIC_KEY : null);
	}

	public DispatchWrapper(Node node) {
		super();
		kind = 1;
		payload = node;
	}

	public DispatchWrapper(Bundle bundle) {
		super();
		kind = 12;
		payload = bundle;
	}

	/**
	 * Stores the group's overlay rather than the group itself, so removeView acts on views held by
	 * that overlay.
	 */
	public DispatchWrapper(ViewGroup viewGroup) {
		super();
		kind = 7;
		payload = viewGroup.getOverlay();
	}

	/**
	 * kind takes the variant, and the payload follows it: 3 gives a Registry, 6 an Api28Impl on
	 * API 28 and later or a BaseImpl below that, 11 a handler for the main looper, 16 a HashMap,
	 * 28 a RootKeyHolder(1), and any other value an ArrayDeque. For example, variant 16 is the
	 * form that the session methods need, and variant 28 the form that encrypt and decrypt need.
	 */
	public DispatchWrapper(int variant) {
		super();
		kind = variant;
		if (variant != 3) {
			if (variant != 6) {
				if (variant == 11) {
					payload = HandlerFactory.forLooper(Looper.getMainLooper());
					return;
				} else if (variant != 16) {
					if (variant != 28) {
						payload = new ArrayDeque();
						return;
					} else {
						payload = new RootKeyHolder(1);
						return;
					}
				} else {
					payload = new HashMap();
					return;
				}
			}
			if (Build.VERSION.SDK_INT >= 28) {
				payload = new Api28Impl();
				return;
			} else {
				payload = new BaseImpl();
				return;
			}
		}
		payload = new Registry();
	}

	public DispatchWrapper(Resources resources) {
		super();
		kind = 15;
		payload = resources;
	}

	public DispatchWrapper(WebViewProviderFactoryBoundaryInterface factory) {
		super();
		kind = 9;
		payload = factory;
	}

	public DispatchWrapper(Field field) {
		super();
		kind = 27;
		payload = field;
	}

	public DispatchWrapper(WebkitToCompatConverterBoundaryInterface converter) {
		super();
		kind = 10;
		payload = converter;
	}

	/**
	 * Allocates rows Row objects, each built with columns and 2; getFloat and setFloat treat each
	 * Row's data as a Float array indexed by column.
	 */
	public DispatchWrapper(int rows, int columns) {
		super();
		kind = 4;
		Row[] elements = new Row[rows];
		for (int index = 0; index < rows; index++) {
			elements[index] = new Row(columns, 2);
		}
		payload = elements;
	}

	/**
	 * Reads the hex key from the RootKeyHolder payload and turns it into bytes. The string is
	 * transformed only when both it and the key text are non-empty and the key has at least 16
	 * bytes; otherwise the empty string comes back. An exception during the transform is logged
	 * and also gives the empty string, so callers cannot tell a failure from empty input.
	 */
	@Override
	public String decrypt(String str, String extra) {
		RootKeyHolder root = (RootKeyHolder) payload;
		String result = "";
		if (root != null) {
			// An empty input returns at once without reading the key; str must be non-null here,
			// since isEmpty is called on it.
			if (str.isEmpty()) {
				return result;
			}
			try {
				String keyHex = ((RootKeyHolder) payload).getKeyHex();
				if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(keyHex)) {
					byte[] keyBytes = ByteUtils.hexToBytes(keyHex);
					if (keyBytes.length >= 16) {
						result = com.google.gson.internal.t_2.i(str, keyBytes);
					}
				}
				return result;
			} catch (Exception unused) {
				AppLogger.log("ACECipher", "AesCbc decrypt failed");
				return "";
			}
		} else {
			AppLogger.log("ACECipher", "rootKey is null");
			return "";
		}
	}

	/**
	 * Runs the remote call chosen by kind: 17 sends a parcel one-way to a bound service, 21 starts
	 * a settings check, and every other kind reads the last known location. obj is the connected
	 * client and obj2 the TaskSource whose task receives the outcome; any throwable, including a
	 * RemoteException, leaves unchecked.
	 */
	@Override
	public void accept(Object obj, Object obj2) {
		try {
			switch (this.kind) {
				case 17: {
					ParcelPayload request = (ParcelPayload) payload;
					RemoteClient client = (RemoteClient) obj;
					TaskSource source = (TaskSource) obj2;
					ApiHandle<ApiOptions> api = RemoteApi.API;
					RemoteServiceProxy service = (RemoteServiceProxy) client.u();
					Parcel parcel = Parcel.obtain();
					// The interface token goes first so the receiving side can check the
					// descriptor, then a 0 or 1 presence flag comes before the request's own
					// fields; a null request writes only the token and 0.
					parcel.writeInterfaceToken(service.descriptor);
					int mode = ParcelCodec.mode;
					if (request == null) {
						parcel.writeInt(0);
					} else {
						parcel.writeInt(1);
						request.writeToParcel(parcel, 0);
					}
					try {
						// Transaction code 1 with flag 1, the one-way flag, sends without waiting,
						// which is why the reply parcel is null. recycle sits in finally so the
						// parcel goes back to the pool even when transact throws.
						service.remote.transact(1, parcel, null, 1);
					} finally {
						parcel.recycle();
					}
					// The task completes with null only after transact returns; an exception skips
					// this line and propagates through rethrow.
					source.task.setResult(null);
					return;
				}
				case 21: {
					LocationClient client = (LocationClient) obj;
					TaskSource source = (TaskSource) obj2;
					// Wraps the caller's TaskSource as a kind 22 instance so the settings callback
					// can complete that task.
					DispatchWrapper callbackTarget = new DispatchWrapper(source);
					client.m();
					boolean valid = true;
					// valid is false only for a null request, and the check receives it with the
					// error message before the service is contacted.
					if (((SettingsRequest) this.payload) == null) {
						valid = false;
					}
					com.google.android.gms.common.internal.g_2.b(valid, "locationSettingsRequest can't be null nor empty.");
					SettingsCallback callback = new SettingsCallback(callbackTarget);
					((LocationService) client.u()).checkSettings((SettingsRequest) this.payload, callback, null);
					return;
				}
				default: {
					LocationQuery query = (LocationQuery) payload;
					LocationClient client = (LocationClient) obj;
					TaskSource source = (TaskSource) obj2;
					String packageName = query.name;
					ConnectionInfo info = client.v;
					Location location;
					// When the client's connection info lists the required feature, the last
					// location is asked for by the query's name; when there is no connection info
					// or the feature is missing, the general last location is used. Both paths
					// call m on the broker's client before querying.
					if (ArrayLookup.contains(info != null ? info.features : null, PlaceholderUtils.REQUIRED_FEATURE)) {
						LocationCache cache = client.cache;
						cache.broker.client.m();
						location = cache.broker.service().lastLocationFor(packageName);
					} else {
						LocationCache cache = client.cache;
						cache.broker.client.m();
						location = cache.broker.service().lastLocation();
					}
					source.task.setResult(location);
					return;
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public String[] getFeatures() {
		return ((WebViewProviderFactoryBoundaryInterface) payload).getSupportedFeatures();
	}

	/**
	 * row picks a Row and column indexes its Float data; an index out of range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public float getFloat(int row, int column) {
		return ((Float[]) ((Row[]) payload)[row].data)[column].floatValue();
	}

	@Override
	public boolean writeStreamToFile(Object obj, File file, EncodeOptions options) {
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = (InputStream) obj;
		byte[] buffer = (byte[]) ((BufferPool) payload).acquire(65536, byte[].class);
		try {
			fileOutputStream = new FileOutputStream(file);
			while (true) {
				int read = inputStream.read(buffer);
				// read returns -1 only at the end of the stream; a read of 0 writes nothing and
				// the loop continues.
				if (read == -1) {
					break;
				}
				fileOutputStream.write(buffer, 0, read);
			}
			fileOutputStream.close();
		} catch (IOException unused) {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException ignored) {
				}
			}
			((BufferPool) payload).release(buffer);
			return false;
		} catch (Throwable th) {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException ignored) {
				}
			}
			((BufferPool) payload).release(buffer);
			throw th;
		}
		try {
			fileOutputStream.close();
		} catch (IOException ignored) {
		}
		((BufferPool) payload).release(buffer);
		return true;
	}

	/**
	 * Wraps the bitmap resource as a drawable using the Resources payload of kind 15; options are
	 * not consulted.
	 */
	@Override
	public LoadedResource<BitmapDrawable> toDrawable(LoadedResource<Bitmap> resource, EncodeOptions options) {
		return BitmapDrawables.wrap((Resources) payload, resource);
	}

	/**
	 * Follows decrypt step for step, with the same key checks and empty-string results, but
	 * transforms through the other helper and logs an encrypt failure.
	 */
	@Override
	public String encrypt(String str, String extra) {
		RootKeyHolder root = (RootKeyHolder) payload;
		String result = "";
		if (root != null) {
			if (str.isEmpty()) {
				return result;
			}
			try {
				String keyHex = ((RootKeyHolder) payload).getKeyHex();
				if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(keyHex)) {
					byte[] keyBytes = ByteUtils.hexToBytes(keyHex);
					if (keyBytes.length >= 16) {
						result = com.google.gson.internal.t_2.l(str, keyBytes);
					}
				}
				return result;
			} catch (Exception unused) {
				AppLogger.log("ACECipher", "AesCbc encrypt failed");
				return "";
			}
		} else {
			AppLogger.log("ACECipher", "rootKey is null");
			return "";
		}
	}

	/**
	 * Wraps the object returned by the boundary factory in a proxy that implements the converter
	 * interface, so callers get a typed interface.
	 */
	@Override
	public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
		return ProxyFactory.newProxy(WebkitToCompatConverterBoundaryInterface.class,
				((WebViewProviderFactoryBoundaryInterface) payload).getWebkitToCompatConverter());
	}

	/**
	 * Synchronized on this instance and so shares its lock with getOrCreateSession and keys;
	 * returns null for a key that has no session.
	 */
	public synchronized BaseActivity getSession(AppKey key) {
		return (BaseActivity) ((HashMap) payload).get(key);
	}

	public Row getElement(int index) {
		return ((Row[]) payload)[index];
	}

	/**
	 * Looks up the session for key and, when none exists, builds a new BaseActivity after the SDK
	 * initialization check, using a shared Context and the device id from EventLogger. The result
	 * is stored under key either way, so a second call with the same key returns the same object.
	 */
	public synchronized BaseActivity getOrCreateSession(AppKey key) {
		BaseActivity session = (BaseActivity) ((HashMap) payload).get(key);
		if (session == null) {
			HashSet<com.facebook.l_2> behaviors = com.facebook.e_2.a;
			SdkState.checkInitialized();
			Context context = com.facebook.e_2.i;
			session = new BaseActivity(com.facebook.internal.a_2.c(context), EventLogger.deviceId(context));
		}
		((HashMap) payload).put(key, session);
		return session;
	}

	/**
	 * Returns the map's live key view, not a copy, so it shows later puts and is read outside the
	 * lock once returned.
	 */
	public synchronized Set<AppKey> keys() {
		return ((HashMap) payload).keySet();
	}

	/**
	 * Stores the value before notifying, then calls every listener with it, then clears the
	 * listeners and pending, so each registered listener is told once.
	 */
	public void setResult(DeferredValue result) {
		Deferred deferred = (Deferred) payload;
		deferred.value = result;
		for (Iterator iterator = deferred.listeners.iterator(); iterator.hasNext();) {
			Listener listener = (Listener) iterator.next();
			listener.onValue(((Deferred) payload).value);
		}
		Deferred current = (Deferred) payload;
		current.listeners.clear();
		current.pending = null;
	}

	public void removeView(View view) {
		((ViewGroupOverlay) payload).remove(view);
	}

	/**
	 * Boxes the float into the row's Float array, with the same index rules as getFloat.
	 */
	public void setFloat(int row, int column, float value) {
		Float valueOf = value;
		((Float[]) ((Row[]) payload)[row].data)[column] = valueOf;
	}

	/**
	 * Turns a registration response bundle into a string: registration_id wins, then unregistered.
	 * Failing both, error RST becomes INSTANCE_ID_RESET, any other error text becomes the
	 * exception message, and a null result or a bundle with none of these keys becomes
	 * SERVICE_NOT_AVAILABLE; for example {error=RST} throws IOException("INSTANCE_ID_RESET").
	 * getResult with IOException.class rethrows a failed task's IOException as it is.
	 */
	@Override
	public Object then(Task task) {
		try {
			Objects.requireNonNull((com.google.firebase.messaging.a_2) payload);
			Bundle bundle = (Bundle) task.getResult(IOException.class);
			if (bundle == null) {
				throw new IOException("SERVICE_NOT_AVAILABLE");
			}
			String string = bundle.getString("registration_id");
			if (string == null) {
				string = bundle.getString("unregistered");
				if (string == null) {
					String error = bundle.getString("error");
					if ("RST".equals(error)) {
						throw new IOException("INSTANCE_ID_RESET");
					} else if (error != null) {
						throw new IOException(error);
					} else {
						String valueOf = String.valueOf(bundle);
						StringBuilder message = new StringBuilder(valueOf.length() + 21);
						message.append("Unexpected response: ");
						message.append(valueOf);
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}
				}
			}
			return string;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public String toString() {
		// Kind 29 rebuilds the query string in sorted key order, so an instance parsed from
		// "b=2&a=1" returns "a=1&b=2"; other kinds use Object's default.
		switch (this.kind) {
			case 29:
				StringBuilder builder = new StringBuilder(128);
				Iterator iterator = ((SortedMap) payload).keySet().iterator();
				while (iterator.hasNext()) {
					if (builder.length() > 0) {
						builder.append("&");
					}
					String key = (String) iterator.next();
					String value = (String) ((SortedMap) payload).get(key);
					builder.append(key);
					builder.append("=");
					builder.append(value);
				}
				return builder.toString();
			default:
				return super.toString();
		}
	}

	@Override
	public Object loadValue() {
		try {
			switch (this.kind) {
				case 19: {
					ConfigContentLoader loader = (ConfigContentLoader) payload;
					// A null cursor or zero rows give an immutable empty map. Up to 256 rows use a
					// compact ArrayMap; more use a HashMap sized to the count with load factor 1,
					// so it does not resize while filling. Column 0 is the key and column 1 the
					// value, and a duplicate key keeps the last row.
					Cursor query = loader.resolver.query(loader.uri, ConfigContentLoader.PROJECTION, null, null, null);
					if (query == null) {
						return Collections.emptyMap();
					}
					Map values;
					try {
						int count = query.getCount();
						if (count == 0) {
							return Collections.emptyMap();
						}
						if (count <= 256) {
							values = new ArrayMap(count);
						} else {
							values = new HashMap(count, 1.0f);
						}
						while (query.moveToNext()) {
							values.put(query.getString(0), query.getString(1));
						}
					} finally {
						query.close();
					}
					return values;
				}
				default: {
					Context context = (Context) payload;
					Object flagState = FlagConfig.shared;
					Maybe override;
					// The class lock makes the lookup below run only while the static cache is
					// null; later calls return the cached Maybe.
					synchronized (OverrideCache.class) {
						override = OverrideCache.value;
						if (override == null) {
							String buildType = Build.TYPE;
							String buildTags = Build.TAGS;
							// Overrides are considered only on eng or userdebug builds whose tags
							// include dev-keys or test-keys. Any other build, for example a user
							// build with release-keys, caches EmptyMaybe without touching disk.
							if (!buildType.equals("eng") && !buildType.equals("userdebug") || (!buildTags.contains("dev-keys") && !buildTags.contains("test-keys"))) {
								override = EmptyMaybe.INSTANCE;
							} else {
								// When ApiLevels.atLeastN holds, the file is read from
								// device-protected storage, so it can be found before the user
								// unlocks the device.
								if (ApiLevels.atLeastN() && !context.isDeviceProtectedStorage()) {
									context = context.createDeviceProtectedStorageContext();
								}
								// Disk reads and writes are allowed under StrictMode for this
								// block, and the saved policy is restored in finally.
								StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
								try {
									StrictMode.allowThreadDiskWrites();
									Maybe overridesFile;
									File candidate = null;
									try {
										// getDir may throw at runtime, and that is treated the
										// same as a missing overrides file.
										candidate = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
									} catch (RuntimeException unused) {
									}
									if (candidate != null && candidate.exists()) {
										overridesFile = new PresentMaybe(candidate);
									} else {
										overridesFile = EmptyMaybe.INSTANCE;
									}
									if (overridesFile.isPresent()) {
										File file = (File) overridesFile.get();
										BufferedReader reader;
										try {
											reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
										} catch (IOException e) {
											throw new RuntimeException(e);
										}
										OverrideTable table;
										try {
											SimpleArrayMap groups = new SimpleArrayMap();
											HashMap decodedValues = new HashMap();
											while (true) {
												String line = reader.readLine();
												if (line == null) {
													break;
												}
												// Each line holds a group, an encoded flag name and an encoded value.
												String[] split = line.split(" ", 3);
												// Lines that do not split into three parts, such as
												// blank lines, are skipped. For example, "g a%20b x"
												// gives group g, name "a b" and value x.
												if (split.length == 3) {
													String groupPart = split[0];
													String group = new String(groupPart);
													String namePart = split[1];
													String name = Uri.decode(new String(namePart));
													String value = (String) decodedValues.get(split[2]);
													// decodedValues maps raw value text to its decoded
													// form, so a repeated raw value reuses one string.
													if (value == null) {
														String valuePart = split[2];
														String raw = new String(valuePart);
														value = Uri.decode(raw);
														// Only short or unchanged decoded values are remembered.
														if (value.length() < 1024 || value == raw) {
															decodedValues.put(raw, value);
														}
													}
													// A group's inner map is created the first time the
													// group appears; a repeated name within a group
													// keeps the last line's value.
													if (groups.indexOfKey(group) < 0) {
														groups.put(group, new SimpleArrayMap());
													}
													((SimpleArrayMap) groups.getOrDefault(group, null)).put(name, value);
												}
											}
											file.toString();
											table = new OverrideTable(groups);
										} catch (Throwable th) {
											try {
												reader.close();
											} catch (Throwable suppressed) {
												try {
													Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, suppressed);
												} catch (Exception unused) {
												}
											}
											if (th instanceof IOException) {
												throw new RuntimeException(th);
											}
											throw th;
										}
										// A close error after a successful read is wrapped and
										// propagates, so the cache is not set in that case.
										try {
											reader.close();
										} catch (IOException e) {
											throw new RuntimeException(e);
										}
										override = new PresentMaybe(table);
									} else {
										override = EmptyMaybe.INSTANCE;
									}
								} finally {
									StrictMode.setThreadPolicy(allowThreadDiskReads);
								}
							}
							// Empty results are cached too, so a file added later is not seen; an
							// exception above leaves the cache unset, and the next call tries
							// again.
							OverrideCache.value = override;
						}
					}
					return override;
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the compiler accepts a checked
		// throwable here. The cast is erased and the original object is thrown as it is. The
		// RuntimeException return type lets callers write throw rethrow(t) to end a path.
		throw (T) thrown;
	}
}
