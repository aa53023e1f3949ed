/*
 * Implements an unbounded linked queue that always keeps one stub node. The field named
 * consumerNode holds the newest (producer) node and consumerNodeRef holds the stub the consumer
 * reads from. Offers atomically swap in a new tail and then link the old tail to it. Polls advance
 * the stub to the next node and take its value.
 */
package queue;

import task.queue.PollableQueue;

import java.util.concurrent.atomic.AtomicReference;

public final class NodeQueue implements PollableQueue {

    /**
     * The AtomicReference a node extends is its link to the next node.
     */
    @SuppressWarnings("WeakerAccess")
    static final class Node<E> extends AtomicReference<Node<E>> {

        @SuppressWarnings("unused")
        private E value;

        Node() {
        }

        @SuppressWarnings("unused")
        Node(E val) {
            this.setValue(val);
        }

        /**
         * Clears the value as it is read, so the node, which then becomes the stub, no longer
         * holds the element.
         */
        public E takeValue() {
            E res = getValue();
            this.setValue(null);
            return res;
        }

        public E getValue() {
            return this.value;
        }

        public Node<E> getNext() {
            return this.get();
        }

        public void setNext(Node<E> n) {
            this.lazySet(n);
        }

        public void setValue(E val) {
            this.value = val;
        }
    }

    private final AtomicReference consumerNode = new AtomicReference();
    private final AtomicReference consumerNodeRef = new AtomicReference();

    /**
     * Both ends start on the same stub node, which is what isEmpty compares.
     */
    public NodeQueue() {
        final Node<Object> node = new Node<>();
        setConsumerNode(node);
        swapProducerNode(node);
    }

    Node consumerNode() {
        return (Node) consumerNodeRef.get();
    }

    Node readConsumerNode() {
        return (Node) consumerNodeRef.get();
    }

    Node producerNode() {
        return (Node) consumerNode.get();
    }

    @Override
    public void clear() {
        // Stops as soon as a poll returns null or the queue reads empty after a poll.
        while ((this.poll() != null) && (!this.isEmpty())) {
            // keep polling
        }
    }

    void setConsumerNode(Node value) {
        consumerNodeRef.lazySet(value);
    }

    Node swapProducerNode(Node newValue) {
        return (Node) consumerNode.getAndSet(newValue);
    }

    /**
     * Test for emptiness. Note that in the midst of an offer operation concurrent pollers or drains may witness the
     * queue as empty.
     */
    @Override
    public boolean isEmpty() {
        return readConsumerNode() == producerNode();
    }

    @Override
    public boolean offer(Object e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        final var nextNode = new Node<>(e);
        // getAndSet gives each offer its own predecessor, even if several offers run at once.
        final var prevNode = this.swapProducerNode(nextNode);
        // Until this link is set, a poller can see a tail that differs from the stub but has no
        // next node yet.
        prevNode.setNext(nextNode);
        return true;
    }

    /**
     * @see PollableQueue#poll()
     */
    @Override
    public Object poll() {
        final var currConsumerNode = this.consumerNode();
        var nextNode = currConsumerNode.getNext();

        final Object e;
        if (nextNode != null) {
            e = nextNode.takeValue();
            setConsumerNode(nextNode);
            return e;
        }
        // The tail has moved on but the link is not yet written, so the poller spins until the
        // offer finishes linking.
        if (currConsumerNode != this.producerNode()) {
            while ((nextNode = currConsumerNode.getNext()) == null) {
                // spin
            }
            e = nextNode.takeValue();
            setConsumerNode(nextNode);
            return e;
        }
        return null;
    }
}
