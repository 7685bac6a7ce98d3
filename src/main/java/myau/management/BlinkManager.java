package myau.management;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

import net.minecraft.network.Packet;
import net.minecraft.network.play.client.C03PacketPlayer;

public class BlinkManager {
   public final Deque<Packet> blinkedPackets = new ConcurrentLinkedDeque<>();

   /**
    * How many of the held packets are movement packets.
    */
   public long countMovement() {
      return this.blinkedPackets.stream().filter(packet -> packet instanceof C03PacketPlayer).count();
   }
}
