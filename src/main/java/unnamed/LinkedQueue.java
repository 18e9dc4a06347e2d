/*
 * Synchronized singly linked FIFO of QueueNode items, in which awaitDequeue lets a consumer block
 * for a while until enqueue adds a node.
 */
package unnamed;

final class LinkedQueue {
    private QueueNode head;
    private QueueNode tail;

    synchronized void enqueue(final QueueNode queueNode) {
        if (queueNode == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = queueNode;
            tail = queueNode;
        }
        else if (head == null) {
            tail = queueNode;
            head = queueNode;
        }
        else {
            // Head and tail are either both null or both set; a head without a tail breaks that
            // rule.
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    synchronized QueueNode dequeue() {
        final QueueNode retval = head;
        if (retval == null) {
            return retval;
        }
        head = retval.next;
        if (head == null) {
            tail = null;
        }
        return retval;
    }

    synchronized QueueNode awaitDequeue(final int timeToWaitMs) throws InterruptedException {
        if (head == null) {
            // Waits at most once, so a timeout or an early wake-up returns null; 0 waits until
            // notified.
            wait(timeToWaitMs);
        }
        return dequeue();
    }
}
