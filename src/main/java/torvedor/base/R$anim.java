package torvedor.base;

/** @noinspection unused*/
public final class R$anim {
}
