package club.pritetro.utils.threads;

/**
 * One thread's part of a job started by MutilThreadRunner.
 */
public interface JobRunner {
	void run(int index, int threads);
}
