/*
 * Runs Runnables on a shared singleton thread pool, allowing at most four at once and starting
 * them in list order. addTaskToFront and addTaskToBack queue a task with a tag and call
 * tryToExecuteQueue, which submits queued tasks that have not yet been submitted. When a task
 * finishes, afterExecute decrements the running count and removes the task from all three maps. It
 * then calls tryToExecuteQueue again to fill the freed slot. removeTask and removeTag cancel and
 * drop a task early, and the stop methods shut the pool down.
 */
package co.selrania.android.collections.collections;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncQueue {

	// the maximum number of simultaneously running tasks
	private final int mMaxAsyncTasks = 4;
	
	public static enum State {
		STOPPED,
		ACTIVE
	}
	
	private static AsyncQueue _instance;
	private int mRunningTasks = 0;
	private ExecutorService mThreadPool;
	
	private State mState = State.STOPPED;
	
	// tasks which where submit to the ThreadPool
	private HashMap<Runnable, Future<?>> mSubmittedTask;
		
	// queued tasks in execution order
	private LinkedList<Runnable> mSortedQueuedTasks;
	
	// tags for queued tasks
	private HashMap<Runnable, Object> mQueuedTaskTags;
	
	/**
	 * The state becomes ACTIVE only after init has built the pool and maps. Once stopSoftly or
	 * stopHard sets STOPPED, the add methods ignore new tasks.
	 */
	private AsyncQueue() {
		
		init();
		
		mState = State.ACTIVE;
	}
	
	public static AsyncQueue get() {
		
		if(_instance == null) {
			_instance = new AsyncQueue();
		}
		
		return _instance;
	}
	
	private void init() {
		// The pool has a core size of 4, a maximum of 5 and a hand-off queue of capacity 1. A
		// submit it cannot accept throws, which the catch in tryToExecuteQueue turns into an early
		// stop.
		mThreadPool = new ThreadPoolExecutor(mMaxAsyncTasks, mMaxAsyncTasks + 1, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1)) {
			
			@Override
			protected void afterExecute(Runnable r, Throwable t) {
				super.afterExecute(r, t);
				Runnable task = null;
				synchronized (mSortedQueuedTasks) {
					mRunningTasks--;
					Log.d("Appstrakt", "AsyncQueue: Runnig tasks = " + mRunningTasks);
					synchronized (mSubmittedTask) {
						// afterExecute is passed the FutureTask that submit returned, so the
						// finished task is found by matching map values, not keys.
						for(Map.Entry<Runnable, Future<?>> entry: mSubmittedTask.entrySet()) {
							if(entry.getValue() == r) {
								task = entry.getKey();
								break;
							}
						}
					}
				}
				if(task != null) {
					removeTask(task);
				}
				tryToExecuteQueue();
			}
		};
		
		mQueuedTaskTags = new HashMap<Runnable, Object>();
		
		mSortedQueuedTasks = new LinkedList<Runnable>();
		
		mSubmittedTask = new LinkedHashMap<Runnable, Future<?>>();
	}
	
	public void addTaskToFront(Runnable r, Object tag) {
		
		if(mState == State.STOPPED) {
			return;
		}
		
		synchronized (mSortedQueuedTasks) {
			synchronized (mQueuedTaskTags) {
				// The tag map doubles as the membership set, so re-adding the same Runnable does
				// nothing, even with a different tag.
				if(!mQueuedTaskTags.containsKey(r)) {
					mSortedQueuedTasks.addFirst(r);
					mQueuedTaskTags.put(r, tag);
					tryToExecuteQueue();
				}
			}
		}
	}
	
	public void addTaskToBack(Runnable r, Object tag) {
		
		if(mState == State.STOPPED) {
			return;
		}
		
		synchronized (mSortedQueuedTasks) {
			synchronized (mQueuedTaskTags) {
				if(!mQueuedTaskTags.containsKey(r)) {
					mSortedQueuedTasks.addLast(r);
					mQueuedTaskTags.put(r, tag);
					tryToExecuteQueue();
				}
			}
		}
	}
	
	private void tryToExecuteQueue() {
		
		synchronized (mSortedQueuedTasks) {
			// Submitted tasks stay in the list until they finish, so the containsKey check skips
			// them. With six queued and none running, tasks 0 to 3 are submitted and the loop
			// breaks at i=4.
			for(int i=0; i<mSortedQueuedTasks.size(); i++) {
				
				if(mRunningTasks >= mMaxAsyncTasks) {
					break;
				}
				
				Runnable r = mSortedQueuedTasks.get(i);
				if(r == null) {
					continue;
				}
				try {
					synchronized (mSubmittedTask) {
						if(!mSubmittedTask.containsKey(r)) {
							mSubmittedTask.put(r, mThreadPool.submit(r));
							mRunningTasks++;
						}
					}
				} catch (Exception ex) {
					break;
				}
			}
		}
		
	}
	
	/**
	 * The task is cancelled while its Future is still mapped, then dropped everywhere. When called
	 * from afterExecute, the Future is already done and cancel has no effect.
	 */
	public void removeTask(Runnable r) {
		cancelSubmittedTask(r);
		synchronized (mQueuedTaskTags) {
			mQueuedTaskTags.remove(r);
		}
		synchronized (mSortedQueuedTasks) {
			mSortedQueuedTasks.remove(r);
		}
		synchronized (mSubmittedTask) {
			mSubmittedTask.remove(r);
		}
	}
	
	private void cancelSubmittedTask(Runnable r) {
		synchronized (mSubmittedTask) {
			if(mSubmittedTask.containsKey(r)) {
				mSubmittedTask.get(r).cancel(true);
			}
		}
	}
	
	/**
	 * Tags are compared by identity, and only the first task found with that tag is removed.
	 */
	public void removeTag(Object tag) {
		Runnable runnable = null;
		synchronized (mQueuedTaskTags) {
			if(mQueuedTaskTags.containsValue(tag)) {
				for(Map.Entry<Runnable, Object> entry: mQueuedTaskTags.entrySet()) {
					if(entry.getValue() == tag) {
						runnable = entry.getKey();
						break;
					}
				}
			}
		}
		if(runnable != null) {
			removeTask(runnable);
		}
	}

	/**
	 * shutdown lets running tasks finish, while stopHard's shutdownNow interrupts them. Tasks
	 * still waiting in the list are never submitted.
	 */
	public void stopSoftly() {
		mState = State.STOPPED;
		mThreadPool.shutdown();
	}
	
	public void stopHard() {
		mState = State.STOPPED;
		mThreadPool.shutdownNow();
	}
	
}
