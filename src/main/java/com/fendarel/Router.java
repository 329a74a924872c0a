/*
 * Singleton that dispatches router strings to registered IRoute handlers by URI scheme. init must
 * run first: it registers the web and error routes and then reflectively loads generated routes;
 * without it the list is empty and every call returns false. to asks each route in list order
 * whether it accepts the scheme and lets the first that does open it. toForResult does the same
 * but skips any route that is not an AbsActivityRoute.
 */
package com.fendarel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.fendarel.web.WebRoute;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class Router implements RouterConstants {

	private static final String TAG = "Router";

	private ErrorRoute errorRoute;

	private WebRoute webRoute;

	private static Router ourInstance = new Router();

	private List<IRoute> routes = new LinkedList<>();

	public static Router getInstance() {
		return ourInstance;
	}

	private Router() {
	}

	public void init(Context context) {
		context = context.getApplicationContext();
		webRoute = new WebRoute(context);
		routes.add(webRoute);

		errorRoute = new ErrorRoute(context);
		routes.add(errorRoute);
		installRouterApt(context);
	}

	private void installRouterApt(Context context) {
		try {
			// The class is looked up by name so the router works without it; any failure,
			// including its absence, is silently ignored and leaves only the built-in routes.
			Class<?> aptClz = Class.forName("com.fendarel.apt.RouterApt");
			Constructor<?> constructor = aptClz.getConstructor();
			Object aptinstance = constructor.newInstance();
			Method init = aptinstance.getClass().getMethod("init", Context.class);
			init.invoke(aptinstance, context);
		} catch (Exception e) {
		}
	}

	public boolean to(Context context, String router) {
		Log.d(TAG, "to: " + router);
		boolean success = false;
		try {
			Uri uri = Uri.parse(router);
			String scheme = uri.getScheme();
			for (IRoute route : routes) {
				if (route.verify(scheme)) {
					// Only the first accepting route is tried; if its open returns false, no later
					// route is consulted.
					success = route.open(context, router);
					break;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}


	public boolean toForResult(Activity activity, String router, int requestCode) {
		Log.d(TAG, "to: " + router);
		boolean success = false;
		try {
			Uri uri = Uri.parse(router);
			String scheme = uri.getScheme();
			for (IRoute route : routes) {
				if (!(route instanceof AbsActivityRoute)) {
					continue;
				}
				if (route.verify(scheme)) {
					success = ((AbsActivityRoute) route).openForResult(activity, router, requestCode);
					break;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

	public boolean toForResult(Fragment fragment, String router, int requestCode) {
		Log.d(TAG, "to: " + router);
		boolean success = false;
		try {
			Uri uri = Uri.parse(router);
			String scheme = uri.getScheme();
			for (IRoute route : routes) {
				if (!(route instanceof AbsActivityRoute)) {
					continue;
				}
				if (route.verify(scheme)) {
					success = ((AbsActivityRoute) route).openForResult(fragment, router, requestCode);
					break;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}


	public void addRoute(IRoute... route) {
		// Inserted at the front, so added routes are checked before the web and error routes and
		// before earlier additions; for addRoute(a, b), a precedes b.
		routes.addAll(0, Arrays.asList(route));
	}

	public List<IRoute> getRoutes() {
		return routes;
	}

}
