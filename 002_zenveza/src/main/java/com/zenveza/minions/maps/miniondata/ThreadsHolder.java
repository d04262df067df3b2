/*
 * Assigns minions to movement threads and owns the list of running ones. getMovementThread prefers
 * the thread that already holds the minion, then any thread under the configured
 * Minions_Per_Thread cap, and only then starts a new one. A thread is stopped and dropped when its
 * last minion is removed, and stopThreads stops and drops them all.
 */
package com.zenveza.minions.maps.miniondata;

import com.zenveza.minions.Core;
import com.zenveza.minions.threads.MovementThread;
import com.zenveza.objects.Minion;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThreadsHolder {

	/**
	 * Read when the instance is built, so Core's instance must exist before the first getInstance
	 * call.
	 */
	private Core core = Core.getInstance();
	
	public static ThreadsHolder instance;
	
	public static ThreadsHolder getInstance() {
		if(instance == null) {
			instance = new ThreadsHolder();
		}
		return instance;
	}
	
	/**
	 * The copy-on-write list lets the scans here iterate over a stable snapshot while threads are
	 * added or removed.
	 */
	public List<MovementThread> movement_Threads = new CopyOnWriteArrayList<>();

	
	
	/**
	 * Only the path that creates a new thread adds the minion; a thread chosen for spare capacity
	 * is returned without it. With a cap of 20 and threads holding 20 and 7 minions, only the
	 * thread with 7 qualifies.
	 */
	public MovementThread getMovementThread(Minion minion){
	    if(movement_Threads.isEmpty()) {
	    	return createNewMovementThread(minion);
	    }
	    MovementThread movementThread = movement_Threads.stream().filter(thread -> thread.getMinionDelays().keySet().contains(minion)).findAny().orElse(null);
	    if(movementThread != null) {
	    	return movementThread;
	    }
	    movementThread = movement_Threads.stream().filter(thread ->  thread.getMinionDelays().size() < core.getConfig().getInt("Minions_Per_Thread")).findAny().orElse(null);
	    if(movementThread != null) {
	    	return movementThread;
	    }
	    return createNewMovementThread(minion);
	}
	
	//+----------------------+
	//|     Move Thread      |
	//+----------------------+
	private MovementThread createNewMovementThread(Minion minion) {
		MovementThread movementThread = new MovementThread();
		if(minion != null) {
			movementThread.addMinion(minion);
		}
		// The Runnable is wrapped in a new Thread and handed to startThread before it is added to
		// the list.
		Thread thread = new Thread(movementThread);
		movementThread.startThread(thread);
		movement_Threads.add(movementThread);

		return movementThread;
	}
	
	public void removeMinionFromThreads(Minion minion) {
		MovementThread movementThread = movement_Threads.stream().filter(thread -> 
			thread.getMinionDelays().keySet().contains(minion)).findAny().orElse(null);
		if(movementThread != null) {
			movementThread.removeMinion(minion);
			if(movementThread.getMinionDelays().isEmpty()) {
				movementThread.stopThread();
				movement_Threads.remove(movementThread);
			}
		}
	}
	
	/**
	 * Each thread is stopped before its minions are cleared, and the list is emptied at the end.
	 */
	public void stopThreads() {
		
		movement_Threads.stream().forEach(thread -> {
			thread.stopThread();
			thread.removeAllMinions();
		});
		movement_Threads.clear();
		
	}
	
}
