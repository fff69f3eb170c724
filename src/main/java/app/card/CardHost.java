package app.card;

/** A card whose background and padding a delegate manages (androidx.cardview's CardViewDelegate). */
public interface CardHost {
}
