/*
 * Plays the game's part from standard input: each typed line is handled and then followed by one
 * or more ticks, where the game runs its own loop every frame.
 */
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1041;
import net.minecraft.class_11908;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Stand-in game client, not the game: it loads the mods that fabric.mod.json names, as the Fabric
 * loader does, then plays the host's part from lines typed on standard input, running one tick
 * after each line. See the README for the lines.
 */
public final class Main {
    private static final int GUI_SCALE = 2;

    private static class_310 client;
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    private Main() {}

    /**
     * Launch arguments are ignored, unlike the game's main, which parses its options from them.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            handle(line.trim());
        }
    }

    /**
     * Reads the mod's description and language, makes the client, starts each client entrypoint,
     * then lets the mods register their client commands.
     */
    public static void start() throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        String id = mod.get("id").getAsString();
        for (Map.Entry<String, JsonElement> entry : readJson("assets/" + id + "/lang/en_us.json").entrySet()) {
            class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
        }
        client = new class_310(new class_1041(427, 240), new class_1937(-64, 384), new class_746(64.0));
        // Only string entries naming a class are run; the Fabric loader also takes objects with an
        // adapter and value, and method or field references, which fail here.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = Class.forName(entrypoint.getAsString());
            ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        dispatcher = new CommandDispatcher<>();
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, new class_7157());
        }
    }

    /**
     * Does what one typed line says, then runs the client's ticks.
     */
    public static void handle(String line) throws IOException {
        String[] words = line.split(" ");
        int ticks = 1;
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), feedback -> System.out.println("[chat] " + feedback.getString()));
            } catch (CommandSyntaxException e) {
                System.out.println("[error] " + e.getMessage());
            }
        } else if (words[0].equals("key")) {
            int code = Integer.parseInt(words[1]);
            if (client.field_1755 != null) {
                client.field_1755.method_25404(new class_11908(code));
            } else {
                class_304.onKeyPressed(code);
            }
        } else if (words[0].equals("click") && client.field_1755 != null) {
            client.field_1755.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
        } else if (words[0].equals("y")) {
            client.field_1724.y = Double.parseDouble(words[1]);
        } else if (words[0].equals("tick")) {
            ticks = Integer.parseInt(words[1]);
        } else if (words[0].equals("f1")) {
            client.field_1690.field_1842 = !client.field_1690.field_1842;
        } else if (words[0].equals("shot")) {
            ImageIO.write(drawFrame(), "png", new File(words[1]));
        }
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /**
     * The tasks queued before this tick began, then the end-of-tick listeners.
     */
    private static void tick() {
        for (int queued = client.tasks.size(); queued > 0; queued--) {
            client.tasks.poll().run();
        }
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(client);
        }
    }

    /**
     * One frame at the GUI scale over a plain sky: the HUD, then the open screen on top.
     */
    private static BufferedImage drawFrame() {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        BufferedImage image = new BufferedImage(width * GUI_SCALE, height * GUI_SCALE, BufferedImage.TYPE_INT_RGB);
        class_332 context = new class_332(image, GUI_SCALE);
        // A plain sky fill stands in for the world that the game would render under the HUD.
        context.method_25294(0, 0, width, height, 0xFF78A7FF);
        for (HudRenderCallback callback : HudRenderCallback.EVENT.listeners()) {
            callback.onHudRender(context, new class_9779());
        }
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, -1, -1, 0.0F);
        }
        return image;
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }
}
