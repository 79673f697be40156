package co.selrania.android.media;

public final class R
{
    private R()
    {

    }
}
