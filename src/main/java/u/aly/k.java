/*
 * Queues log entries, builds them into one message, and either sends it or stores it for later.
 * Queueing through a(q) triggers the decision in a(boolean): if b(boolean) allows sending, e()
 * sends through a y sender, otherwise b() may store the serialized logs in config. The inner class
 * a picks the ReportPolicy that gives the final answer, using latency and policy settings that the
 * public setters change. The fields a, config, c_3 and d_2 are shared by all of these paths.
 */
package u.aly;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.ReportPolicy;

import java.util.Iterator;

public final class k implements com.umeng.analytics.onlineconfig.c, p, w {
	private Context context;
	private s a = null;// 存储log store
	private com.umeng.analytics.h config = null;
	private aa c_3 = null;
	private ak d_2 = new ak();

	private a e = null;
	private int maxQueued = 10;

	/**
	 * Mode read by f(): 1 gives true, 0 gives false, -1 uses AnalyticsConfig.sEncrypt, and any
	 * other value gives false.
	 */
	private int g;

	public k(Context c) {
		this.context = c;
		this.a = new s(this.context);
		this.c_3 = new aa(this.context);
		this.config = com.umeng.analytics.h.a(c);
		this.d_2.a(this.config.d());
		// config must be assigned before this line, because the constructor of a reads
		// k.this.config.
		this.e = new a();
		this.g = this.config.d(-1);
	}

	@Override
	public void a() {
		if (bq.l(this.context)) {
			e();
		} else {
			if (br.a) {
				br.c("MobclickAgent", "network is unavailable");
			}
		}
	}

	@Override
	public void a(q l) {
		if (l != null) {
			this.a.a(l);
		}
		// A null entry is not queued but still runs the decision, with the flag false because null
		// is never an instance of bl.
		a(l instanceof bl);
	}

	@Override
	public void b(q l) {
		this.a.a(l);
	}

	@Override
	public void b() {
		// An empty int array means no extra entry is attached, because that needs exactly two
		// values. Every Throwable is caught, and an OutOfMemoryError also calls config.g().
		if (this.a.b() > 0) {
			try {
				byte[] logs = b(a(new int[0]));
				if (logs != null) {
					this.config.a(logs);
				}
			} catch (Throwable t) {
				if (t instanceof OutOfMemoryError) {
					this.config.g();
				}
				t.printStackTrace();
			}
		}
	}

	@Override
	public void c() {
		// When a(int...) returns null, a(bn) returns at once and nothing is stored.
		a(a(new int[0]));
	}

	private void a(boolean isCheckEvent) {
		// The session flag is read first, so the am entry is queued before deciding. If sending is
		// not allowed, the logs are still stored when a session flag was seen or more than maxQueued
		// entries are queued.
		boolean sessionFlag = this.c_3.f();
		if (sessionFlag)
			this.a.a(new am(this.c_3.n()));
		if (b(isCheckEvent))
			e();
		else if ((sessionFlag) || (d()))
			b();
	}

	private void d(int timeInterval) {
		// The extra entry holds the interval and the milliseconds since c_3.o(), and k.a() is then
		// scheduled to run after timeInterval.
		a(a(new int[] { timeInterval, (int) (System
				.currentTimeMillis() - c_3.o()) }));

		com.umeng.analytics.f.a(new com.umeng.analytics.g() {
			@Override
			public void a() {
				k.this.a();
			}

		}, timeInterval);
	}

	private void a(bn log) {
		if (log == null)
			return;
		d mStore = d.a(context);
		mStore.a();

		// mStore.b() is set on the log before serialization, so it is part of logBytes.
		log.a(mStore.b());
		byte[] logBytes = b(log);
		if (logBytes == null) {
			return;
		}

		byte[] reportBytes = null;
		// f() picks which of c.b and c.a wraps the bytes, and config.g() runs before the result is
		// stored with config.b.
		if (f())
			reportBytes = c.b(this.context,
					AnalyticsConfig.getAppkey(this.context), logBytes).c();
		else
			reportBytes = c.a(this.context,
					AnalyticsConfig.getAppkey(this.context), logBytes).c();
		com.umeng.analytics.h config = com.umeng.analytics.h.a(context);
		config.g();
		config.b(reportBytes);
		mStore.d();
	}

	/**
	 * build a message based on stored logs with all parameters.
	 */
	protected bn a(int... param) {
		try {
			// Without an appkey no message is built and the queue is left untouched.
			if (TextUtils.isEmpty(AnalyticsConfig.getAppkey(context))) {
				br.b("MobclickAgent",
						"Appkey is missing ,Please check AndroidManifest.xml");
				return null;
			}
			byte[] customData = com.umeng.analytics.h.a(context).f();
			bn mLogs = null;
			// Bytes kept by config.f() become the base message; if they fail to decode, a new bn
			// is used as long as the queue is not empty.
			if (customData != null) {
				// deserialize custom logs
				mLogs = a(customData);
			}

			if (mLogs == null && this.a.b() == 0) {
				return null;
			}
			if (mLogs == null)
				mLogs = new bn();

			this.a.a(mLogs);

			if (br.a) {
				if (mLogs.B()) {
					Iterator<bl> it = mLogs.z().iterator();
					boolean present = false;
					while (it.hasNext()) {
						bl l = it.next();
						if (l.p() > 0)
							present = true;
					}

					if (!present) {
						br.e("MobclickAgent",
								"missing Activities or PageViews");
					}
				}
			}

			bn result = d_2.a(context, mLogs);

			// Only a pair adds the extra entry, and the first value is divided by 1000: {60000,
			// 5000} gives bd(60, 5000).
			if (param != null && param.length == 2) {
				aq mExtra = new aq();
				bd mEntry = new bd(param[0] / 1000, param[1]);
				mExtra.a(mEntry);
				result.a(mExtra);
			}

			return result;
		} catch (Exception e) {
			br.b("MobclickAgent", "Fail to construct message ...", e);
			// Any failure while building also calls config.g() and returns null.
			com.umeng.analytics.h.a(context).g();
		}

		return null;
	}

	private bn a(byte[] dataBytes) {
		if (dataBytes == null)
			return null;
		try {
			bn result = new bn();
			new ck().a(result, dataBytes);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private byte[] b(bn mLogs) {
		if (mLogs == null)
			return null;
		try {
			byte[] logBytes = new cq().a(mLogs);
			if (br.a)
				br.c("MobclickAgent", mLogs.toString());

			return logBytes;
		} catch (Exception e) {
			br.b("MobclickAgent", "Fail to serialize log ...", e);
		}
		return null;
	}

	/**
	 * The checks run in order: no network always refuses, then c_3.f() or debug mode with bq.w
	 * allows, and only then is the policy asked.
	 */
	private boolean b(boolean mIsImportantLog) {
		if (!bq.l(this.context)) {
			if (br.a)
				br.c("MobclickAgent", "network is unavailable");
			return false;
		}

		if (this.c_3.f()) {
			return true;
		}

		if ((br.a) && (bq.w(this.context))) {
			return true;
		}
		return this.e.c().a(mIsImportantLog);
	}

	private boolean d() {
		// Strictly greater than maxQueued, so with 10 the store happens at 11 entries.
		return this.a.b() > this.maxQueued;
	}

	private void e() {
		try {
			y sender;
			// When config.h() is true the sender starts without a built message; otherwise an
			// empty build ends with a log and no send.
			if (config.h()) {
				sender = new y(context, c_3);
				sender.a(this);
				if (d_2.c())
					sender.b(true);
				sender.a();
			} else {
				bn mag = a(new int[0]);
				if (mag == null) {
					br.a("MobclickAgent", "No data to report");
					return;
				}

				sender = new y(context, c_3);
				sender.a(this);
				if (d_2.c())
					sender.b(true);
				sender.a(mag);
				sender.a(f());
				sender.a();
			}

		} catch (Throwable t) {
			if (t instanceof OutOfMemoryError) {
				this.config.g();
			}

			t.printStackTrace();
		}
	}

	private boolean f() {
		switch (g) {
		case 1:
			return true;
		case 0:
			return false;
		case -1:
			return AnalyticsConfig.sEncrypt;
		}
		return false;
	}

	private void e(int timeInterval) {
		d(timeInterval);
	}

	@Override
	public void a(int policy, long policyArg) {
		// policyArg is narrowed to int before it is stored.
		this.e.a(policy, (int) policyArg);
	}

	@Override
	public void a(int policyType) {
		// Types outside 0 to 3 are ignored, and a valid type goes to both d_2 and the policy
		// chooser.
		if ((policyType >= 0) && (policyType <= 3)) {
			this.d_2.a(policyType);
			this.e.b(policyType);
		}
	}

	@Override
	public void b(int latency) {
		// Zero or negative latency is ignored.
		if (latency > 0)
			this.e.a(latency);
	}

	@Override
	public void c(int mode) {
		this.g = mode;
	}

	public class a {
		/**
		 * 1296000000 ms is 15 days, and maxLatency is 1800000 ms, which is 30 minutes.
		 */
		private final long maxOfflineMillis = 1296000000L;
		private final int maxLatency = 1800000;
		private final int defaultLatency = 10000;

		private int g;

		private int f;

		private int h;

		private int i;
		private ReportPolicy.g e;
		private boolean j = false;

		public a() {
			this.f = k.this.config.d();
			int configLatency = k.this.config.e();
			// The latency comes from config.e(), then sLatentWindow, then 10000 ms; each of the
			// first two is capped by c(int).
			if (configLatency > 0)
				this.g = c(configLatency);
			else if (AnalyticsConfig.sLatentWindow > 0)
				this.g = c(AnalyticsConfig.sLatentWindow);
			else {
				this.g = defaultLatency;// 默认10秒
			}
			int[] config = k.this.config.c();
			this.h = config[0];
			this.i = config[1];
		}

		protected void a() {
			// A positive type keeps a ReportPolicy.a while e.a() holds; otherwise a valid
			// ReportPolicy.b is kept, and the else path builds a new policy.
			if (this.f > 0) {
				boolean valid = (e instanceof ReportPolicy.a) && (e.a());
				if (!valid) {
					e = new ReportPolicy.a(k.this.c_3,
							k.this.d_2);
				}
			} else {
				boolean validPolicy = (e instanceof ReportPolicy.b)
						&& (e.a());

				if (!validPolicy) {
					boolean offlineTooLong = b();
					if (offlineTooLong) {
						// After 15 days, the latency comes from b.a using g and c.a(context), and a
						// send is also started through e(int).
						String currentActivity = c.a(k.this.context);

						int latencyWithJitter = com.umeng.analytics.b.a(
								this.g, currentActivity);

						e = new ReportPolicy.b(latencyWithJitter);
						k.this.e(latencyWithJitter);
					} else {
						// Within 15 days the policy comes from the stored pair h and i.
						e = b(h, i);
					}
				}
			}
			this.j = false;
		}

		/**
		 * whether off line time is more than 15 days.
		 */
		protected boolean b() {
			// Never reports "too long" while config.h() or c_3.f() is true.
			if (k.this.config.h()) {
				return false;
			}
			if (k.this.c_3.f()) {
				return false;
			}
			// Example: a c_3.o() 16 days ago gives 1382400000, which is above 1296000000, so the
			// result is true.
			return System.currentTimeMillis()
					- k.this.c_3.o() > this.maxOfflineMillis;
		}

		public ReportPolicy.g c() {
			a();
			return e;
		}

		private ReportPolicy.g b(int policy,
				int sendPolicyArg) {
			ReportPolicy.g newPolicy = null;
			// 1 and any unknown value give ReportPolicy.c; only case 6 uses sendPolicyArg.
			switch (policy) {
			case 1:
				newPolicy = new ReportPolicy.c();
				break;
			case 6:
				newPolicy = new ReportPolicy.d(
						k.this.c_3, sendPolicyArg);

				break;
			case 5:
				newPolicy = new ReportPolicy.h(k.this.context);

				break;
			case 4:
				newPolicy = new ReportPolicy.f(
						k.this.c_3);

				break;
			case 0:
				newPolicy = new ReportPolicy.g();

				break;
			default:
				newPolicy = new ReportPolicy.c();
			}
			return newPolicy;
		}

		protected void d() {
			this.j = true;
		}

		public void a(int timeInterval) {
			this.g = c(timeInterval);
			d();
		}

		public void b(int type) {
			this.f = type;
			d();
		}

		public void a(int policy, int policyArg) {
			this.h = policy;
			this.i = policyArg;
			d();
		}

		/**
		 * Example: 3600000 is capped to 1800000, while 5000 stays 5000.
		 */
		private int c(int latencyMillis) {
			if (latencyMillis > maxLatency)
				return maxLatency;
			return latencyMillis;
		}
	}
}
