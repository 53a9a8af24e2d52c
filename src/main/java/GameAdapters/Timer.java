package GameAdapters;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Waits Delay + Duration ms on a thread of its own, then calls each listener once on that thread.
 */
public class Timer {

	public interface TimerFinishListner {
		void DoWork(Timer t);
	}

	int Duration, Delay;

	List<TimerFinishListner> listners = new CopyOnWriteArrayList<TimerFinishListner>();

	public Timer(int Duration, int Delay) {
		this.Duration = Duration;
		this.Delay = Delay;
	}

	public void OnTimerFinishCounting(TimerFinishListner listner) {
		listners.add(listner);
	}

	public void start() {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(Delay + Duration);
				} catch (InterruptedException e) {
					return;
				}
				for (TimerFinishListner l : listners)
					l.DoWork(Timer.this);
			}
		}.start();
	}
}
