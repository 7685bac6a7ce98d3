package myau.command;

import java.util.ArrayList;

public abstract class Command {
   public final ArrayList<String> names;

   public Command(ArrayList<String> names) {
      this.names = names;
   }

   public abstract void runCommand(ArrayList<String> args);
}
